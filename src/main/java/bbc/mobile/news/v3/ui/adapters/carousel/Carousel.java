package bbc.mobile.news.v3.ui.adapters.carousel;

import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel row built from a single followed collection. This works in tandem with
 * {@link CarouselDelegate}.
 */
public class Carousel implements Diffable {
    private final List<RelationModel> relations = new ArrayList<>();
    private final List<ItemCollection> collections = new ArrayList<>();
    private final ItemCollection collection;
    private final int extraCount;

    /**
     * Takes the items of the followed collection sorted by time, at most 12 of them; the
     * number of items left out is kept as the extra count.
     * @param followedCollection collection to build the Carousel from
     */
    public Carousel(ItemCollection followedCollection) {

        // Items are ordered by time before the cut, so the 12 kept are the first 12 of that order.
        List<ItemContent> itemContentList = ItemFilterer.sortByTime(followedCollection);

        collection = followedCollection;
        // The count is never negative: 15 items give 3 extra, 8 items give 0.
        extraCount = Math.max(0, itemContentList.size() - 12);

        if (extraCount != 0) {
            // Only taken when more than 12 items exist; the sublist is a view over the sorted
            // list.
            itemContentList = itemContentList.subList(0, 12);
        }

        for (ItemContent item : itemContentList) {
            relations.add(toRelationModel(item));
            // The two lists stay parallel: index i of collections holds the collection for
            // relation i.
            collections.add(followedCollection);
        }
    }

    public int getExtraCount() {
        return extraCount;
    }

    public List<RelationModel> getRelations() {
        return relations;
    }

    public List<ItemCollection> getCollections() {
        return collections;
    }

    public String getCollectionId() {
        return collection.getId();
    }

    public String getCollectionName() {
        return collection.getName();
    }

    private RelationModel toRelationModel(ItemContent item) {
        RelationModel model = new RelationModel();
        model.setContent(item);
        model.setPrimaryType("bbc.mobile.news.item");
        return model;
    }

    @Override
    public String getItemType() {
        return collection.getId();
    }

    @Override
    public String getFingerprint() {
        // Changes whenever the collection's ETag changes, so reloaded content is not treated as
        // unchanged.
        return collection.getId() + collection.getETag();
    }
}
