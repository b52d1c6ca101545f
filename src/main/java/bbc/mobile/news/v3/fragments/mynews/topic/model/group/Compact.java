/*
 * Shows a header followed by up to three row cards from a fetched collection, empty placeholder
 * cards while there are no items, or an inline message when loading failed with no items.
 * release() subscribes to the helper's fetch. Each emission first clears the error, then replaces
 * the items with the time-sorted collection and tells the callback to rebuild groups. A failure
 * records the error and also triggers a rebuild.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model.group;

import android.support.annotation.NonNull;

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
import bbc.mobile.news.v3.ui.adapters.chrome.Header;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.inline.message.InlineMessage;

import java.util.ArrayList;
import java.util.List;

public class Compact implements Group {
    private final ItemActions actions;
    private final ImageResolver imageResolver;
    private final CollectionHelper helper;
    private final Error error;
    private final Component.Callback callback;
    private final Header header;

    private final List<ItemContent> items = new ArrayList<>();
    private final StoryCardMapper cardMapper = new StoryCardMapper(R.layout.item_card_row);

    public Compact(ItemActions actions, ImageResolver imageResolver, Header header, CollectionHelper helper,
            Error error, Component.Callback callback) {
        this.actions = actions;
        this.imageResolver = imageResolver;
        this.helper = helper;
        this.error = error;
        this.callback = callback;
        this.header = header;
    }

    @Override public List<Diffable> getItems() {
        List<Diffable> children = new ArrayList<>();

        children.add(header);

        // The error message only replaces content when there are no items, so after an earlier
        // successful load a later failure keeps showing the previous cards.
        if (error.hasError() && items.isEmpty()) {
            children.add(InlineMessage.of(error.getMessage()));
        } else if (items.isEmpty()) {
            // No items and no recorded error gives three empty cards.
            children.addAll(buildPlaceholders());
        } else {
            children.addAll(buildItemCards());
        }

        return children;
    }

    @Override public void release() {
        // doOnNext runs before the subscriber's onNext for each emission, so the error is cleared
        // before the new items are applied.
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
        // Replaces the previous items entirely with the collection as ordered by
        // ItemFilterer.sortByTime, rather than merging.
        items.addAll(ItemFilterer.sortByTime(loadedCollection));

        callback.onGroupsChanged();
    }

    void onLoadFailed(Throwable throwable) {
        error.setError(throwable);
        callback.onGroupsChanged();
    }

    private List<ItemContent> limitItems(@NonNull List<ItemContent> collection) {
        // Returns a subList view of the first three, e.g. five items give items 0 to 2, while
        // three or fewer are returned as they are.
        return collection.size() > 3 ? collection.subList(0, 3) : collection;
    }

    private List<Diffable> buildItemCards() {
        List<Diffable> cards = new ArrayList<>();

        for (ItemContent item : limitItems(items)) {
            // The mapper gets the full item list, not just the three shown, together with each
            // item and the header title.
            cards.add(cardMapper.map(imageResolver, actions, header.getTitle(), items, item));
        }

        return cards;
    }

    private List<Diffable> buildPlaceholders() {
        List<Diffable> placeholders = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            placeholders.add(cardMapper.createEmptyCard(R.style.AppTheme));
        }

        return placeholders;
    }

    @Override public String getItemType() {
        return Compact.class.getName();
    }

    @Override public String getFingerprint() {
        return helper.getCollectionId();
    }
}
