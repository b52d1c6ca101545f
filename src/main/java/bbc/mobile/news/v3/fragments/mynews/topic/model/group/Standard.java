/*
 * Shows a header and a grid of story cards from a fetched collection: one block of itemsPerBlock
 * cards, or two blocks when expanded, plus an expand control when the collection exceeds one
 * block. release() subscribes to the helper's fetch. Each emission clears the error, replaces the
 * items with the time-sorted collection and asks the callback to rebuild, while a failure records
 * the error and rebuilds. The expand control calls back into setExpanded, which stores the new
 * state and also requests a rebuild.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model.group;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.fragments.mynews.topic.model.CollectionHelper;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Component;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Error;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Group;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.ui.adapters.cards.content.StoryCardMapper;
import bbc.mobile.news.v3.ui.adapters.chrome.Expand;
import bbc.mobile.news.v3.ui.adapters.chrome.Header;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.adapters.inline.message.InlineMessage;

import java.util.ArrayList;
import java.util.List;

public class Standard implements Group {
    private final ItemActions actions;
    private final ImageResolver imageResolver;
    /**
     * Cards per block; it sets the placeholder count, the collapsed size, half the expanded size
     * and the threshold for showing the expand control.
     */
    private final int itemsPerBlock;
    private final CollectionHelper helper;
    private final Error error;
    private final Component.Callback callback;
    private final StoryCardMapper cardMapper;

    private final Header header;
    private final Expand expand;

    private boolean expanded;
    private final List<ItemContent> items = new ArrayList<>();

    public Standard(ItemActions actions, ImageResolver imageResolver, Header header, CollectionHelper helper,
            Error error, int columns, int itemsPerBlock, Component.Callback callback) {
        this.actions = actions;
        this.imageResolver = imageResolver;
        this.itemsPerBlock = itemsPerBlock;
        this.helper = helper;
        this.error = error;
        this.callback = callback;
        this.header = header;
        // The expand control is keyed on the header id and reports toggles through setExpanded.
        this.expand = new Expand(header.getId(), this::setExpanded);

        // Grid cells span according to the column count via SpanSize.forColumnCount.
        cardMapper = new StoryCardMapper(R.layout.item_card_grid_cell).withSpanSize(SpanSize.forColumnCount(columns));
    }

    @Override public List<Diffable> getItems() {
        List<Diffable> children = new ArrayList<>();

        children.add(header);

        if (error.hasError() && items.isEmpty()) {
            children.add(InlineMessage.of(error.getMessage()));
        } else if (items.isEmpty()) {
            children.addAll(buildPlaceholders());
        } else {
            children.addAll(buildItemCards());
        }

        // Depends only on the total item count, so the control stays while expanded and never
        // shows next to placeholders or the error message, since items are empty then.
        if (hasMoreItems()) {
            children.add(expand);
        }

        return children;
    }

    @Override public void release() {
        helper.fetchCollection()
                .doOnNext(o -> onCollectionStart((ItemCollection) o))
                .subscribe(o -> onItemsLoaded((ItemCollection) o), o -> onLoadFailed((Throwable) o));
    }

    void onCollectionStart(ItemCollection collection) {
        error.clear();
    }

    void onItemsLoaded(ItemCollection loadedCollection) {
        header.setCollection(loadedCollection);

        items.clear();
        items.addAll(ItemFilterer.sortByTime(loadedCollection));

        callback.onGroupsChanged();
    }

    void onLoadFailed(Throwable throwable) {
        error.setError(throwable);
        callback.onGroupsChanged();
    }

    private List<ItemContent> visibleItems() {
        // With itemsPerBlock 4, collapsed shows up to 4 and expanded up to 8. With 10 items
        // expanded, subList(0, 8) leaves 2 unseen, and with 6 items expanded all 6 are shown.
        int numberOfItemsToDisplay = (expanded) ? itemsPerBlock * 2 : itemsPerBlock;

        return (items.size() < numberOfItemsToDisplay) ? items : items.subList(0, numberOfItemsToDisplay);
    }

    private boolean hasMoreItems() {
        return items.size() > itemsPerBlock;
    }

    private List<Diffable> buildItemCards() {
        List<Diffable> cards = new ArrayList<>();

        for (ItemContent item : visibleItems()) {
            cards.add(cardMapper.map(imageResolver, actions, header.getTitle(), items, item));
        }

        return cards;
    }

    private List<Diffable> buildPlaceholders() {
        List<Diffable> placeholders = new ArrayList<>();

        for (int i = 0; i < itemsPerBlock; i++) {
            placeholders.add(cardMapper.createEmptyCard(R.style.AppTheme));
        }

        return placeholders;
    }

    /**
     * The flag survives reloads because onItemsLoaded leaves it alone; the rebuild request makes
     * getItems run again with the new visible size.
     */
    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        callback.onGroupsChanged();
    }

    @Override public String getItemType() {
        return Standard.class.getName();
    }

    @Override public String getFingerprint() {
        return helper.getCollectionId();
    }
}
