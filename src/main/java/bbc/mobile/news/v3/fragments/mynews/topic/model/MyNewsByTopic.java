/*
 * Builds the My News by topic list: updateFollowModels turns each followed topic into a group
 * whose kind comes from the navigation type, appends a footer, runs the registered transformers
 * over the result, and swaps it in only when it differs from the current groups. getItems then
 * flattens all groups into one list of diffable items for display, and release passes through to
 * every group. The callback is handed to each group as well as called here. One error holder is
 * shared by all standard and compact groups, so an error set by any of them is visible to all.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import android.content.Context;
import android.content.res.Resources;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.fragments.mynews.topic.ByTopicTypeDelegate;
import bbc.mobile.news.v3.fragments.mynews.topic.model.group.Carousel;
import bbc.mobile.news.v3.fragments.mynews.topic.model.group.Compact;
import bbc.mobile.news.v3.fragments.mynews.topic.model.group.Footer;
import bbc.mobile.news.v3.fragments.mynews.topic.model.group.Standard;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.adapters.chrome.Header;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import java.util.ArrayList;
import java.util.List;

public class MyNewsByTopic implements Component {
    private final List<Group> groups = new ArrayList<>();
    /**
     * Applied in the order added; a transformer must be added before updateFollowModels runs to
     * affect that update.
     */
    private final List<Transformer> transformers = new ArrayList<>();

    private final int columnCount;
    private final int pageSize;

    private final ItemFetcher<ItemContent> itemFetcher;
    private final Callback callback;
    private final ByTopicTypeDelegate topicTypeDelegate;
    private final ItemActions itemActions;
    private final ImageResolver imageResolver;
    private final Error error;

    public MyNewsByTopic(Context context, ByTopicTypeDelegate topicType, ItemFetcher<ItemContent> itemFetcher, ItemActions itemActions, ImageResolver imageResolver, Callback callback) {
        Resources resources = context.getResources();
        int columns = resources.getInteger(R.integer.my_news_columns_count);
        int rows = resources.getInteger(R.integer.my_news_row_count);
        this.columnCount = columns;
        // Page size is columns times rows, so 2 columns and 3 rows give 6; both come from
        // resources and can differ by device configuration.
        this.pageSize = columnCount * rows;
        this.itemFetcher = itemFetcher;
        this.callback = callback;
        this.topicTypeDelegate = topicType;
        this.itemActions = itemActions;
        this.imageResolver = imageResolver;
        // One error holder per instance, passed to every standard and compact group created below.
        this.error = new ErrorDelegate(context);
    }

    @Override
    public void updateFollowModels(List<FollowModel> followModels) {
        List<Group> newGroups = new ArrayList<>();
        for (FollowModel followed : followModels) {
            newGroups.add(createGroup(followed));
        }
        // The footer is added before the transformers run, so it counts as a group for ad
        // positions; with two topics an ad position of 2 lands just before the footer.
        newGroups.add(new Footer());
        for (Transformer transformer : transformers) {
            transformer.transform(newGroups);
        }

        // Groups are compared by item type and fingerprint, so rebuilding with the same topics and
        // layout leaves the current groups untouched and sends no callback.
        if (!haveSameContents(newGroups, groups)) {
            groups.clear();
            groups.addAll(newGroups);
            callback.onGroupsChanged();
        }
    }

    @Override
    public void addTransformer(Transformer transformer) {
        transformers.add(transformer);
    }

    @Override
    public List<Diffable> getItems() {
        // A new list is built on each call, so changes to it do not affect the groups.
        List<Diffable> items = new ArrayList<>();
        for (Group group : groups) {
            items.addAll(group.getItems());
        }
        return items;
    }

    @Override
    public void release() {
        for (Group group : groups) {
            group.release();
        }
    }

    private Group createGroup(FollowModel followModel) {
        Header header = new Header(followModel.getId(), followModel.getName());
        CollectionHelper collectionHelper = new CollectionHelper(itemFetcher, followModel.getId());

        Group group;
        // 0 = standard, 1 = carousel, 2 = compact
        switch (topicTypeDelegate.getNavigationType()) {
            case 0:
                group = createStandardGroup(header, collectionHelper);
                break;
            case 1:
                group = createCarouselGroup(header, collectionHelper);
                break;
            case 2:
                group = createCompactGroup(header, collectionHelper);
                break;
            default:
                // Any other value aborts the whole update before the current groups are touched.
                throw new RuntimeException("Unrecognised navigation type requested");
        }

        return group;
    }

    private Group createCarouselGroup(Header header, CollectionHelper collectionHelper) {
        return new Carousel(header, collectionHelper, callback);
    }

    private Group createCompactGroup(Header header, CollectionHelper collectionHelper) {
        return new Compact(itemActions, imageResolver, header, collectionHelper, error, callback);
    }

    private Group createStandardGroup(Header header, CollectionHelper collectionHelper) {
        return new Standard(itemActions, imageResolver, header, collectionHelper, error, columnCount, pageSize, callback);
    }

    /**
     * True only when both lists have the same length and every pair at the same index matches on
     * item type and fingerprint; two empty lists count as the same, while the same groups in
     * another order count as different.
     */
    private boolean haveSameContents(List<? extends Diffable> list1, List<? extends Diffable> list2) {
        boolean haveSameContents = false;

        if (list1.size() == list2.size()) {
            haveSameContents = true;
            for (int i = 0; i < list1.size(); i++) {
                Diffable item1 = list1.get(i);
                Diffable item2 = list2.get(i);

                // equals is called on the first list's values, so a null item type or fingerprint
                // there would throw.
                if (!item1.getItemType().equals(item2.getItemType()) ||
                        !item1.getFingerprint().equals(item2.getFingerprint())) {
                    haveSameContents = false;
                    break;
                }
            }
        }

        return haveSameContents;
    }
}
