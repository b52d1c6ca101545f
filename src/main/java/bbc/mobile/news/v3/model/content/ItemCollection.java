package bbc.mobile.news.v3.model.content;

import bbc.mobile.news.v3.common.util.InternalTypes;

import java.util.List;

import rx.Observable;

/**
 * Set of Collection resources linked from trevor. The items are populated in the 'relations' object.
 */
public class ItemCollection extends ItemContent {
	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unused")
	private static final String TAG = ItemCollection.class.getSimpleName();


	/**
	 * Gets the first story item with a group the potential parent groups are top-story, second-story, or other-top-stories.
	 * @return The item, or null if not present
	 */
	public TrevorItem getFirstStory() {
		// Groups are searched in this order: top-story, then second-story, then other-top-stories.
		// The first item that is not an ItemLiveEventExt wins. Returns null if every match is a
		// live event or none exist.
		List<RelationModel> relations = filter(new RelationFilter("bbc.mobile.news.item", "bbc.mobile.news.group.top-story"));
		relations.addAll(filter(new RelationFilter("bbc.mobile.news.item", "bbc.mobile.news.group.second-story")));
		relations.addAll(filter(new RelationFilter("bbc.mobile.news.item", "bbc.mobile.news.group.other-top-stories")));
		for (RelationModel relation : relations) {
			if (!(relation.getContent() instanceof ItemLiveEventExt)) {
				return relation.getContent();
			}
		}
		return null;
	}

    public TrevorItem getFirstVideo() {
        List<RelationModel> relations = filter(new RelationFilter("bbc.mobile.news.item", null));
        for (RelationModel relation : relations) {
            // The first item whose format is a media format wins; null if there is none.
            if (InternalTypes.isMediaFormat(((ItemContent)relation.getContent()).getFormat())) {
                return relation.getContent();
            }
        }
        return null;
    }

    public Observable<ItemContent> getItems() {
        // The relations are filtered now, but each one is cast to ItemContent only when the
        // Observable is subscribed.
        List<RelationModel> relationModels = filter(new RelationFilter("bbc.mobile.news.item", null));
        return Observable
                .from(relationModels)
                .map(relationModel -> (ItemContent) relationModel.getContent());
    }
}
