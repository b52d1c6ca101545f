/*
 * Picks typed content out of relation lists. filterStories keeps item relations whose content is
 * textual, audio or video. getTopicCollections gathers the collections that carry the topic type
 * into an array. Both run the relations through ItemFilterer with a TrevorItem.RelationFilter and
 * return an empty result when the filter returns null.
 */
package bbc.mobile.news.v3.content.model.content;

import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilities for Content
 *
 */
public class ContentUtils {

    private static final String TAG = ContentUtils.class.getSimpleName();

    public static List<ItemContent> filterStories(List<RelationModel> relations) {
        List<ItemContent> stories = new ArrayList<>();

        // The null second filter argument, unlike the topic filter, adds no sub-type condition, so
        // all item relations reach the format check.
        List<RelationModel> model = ItemFilterer.filter(new TrevorItem.RelationFilter("bbc.mobile.news.item", null), relations);

        if (model != null) {

            for (RelationModel rel : model) {
                // The cast assumes every item relation carries ItemContent.
                ItemContent content = (ItemContent) rel.getContent();
                // Any format other than these three, such as a gallery or unknown format, is left
                // out of the returned list.
                if ((ItemContentFormat.Textual == content.getFormat()) ||
                        (ItemContentFormat.Audio == content.getFormat()) ||
                        (ItemContentFormat.Video == content.getFormat())) {
                    stories.add(content);
                }
            }

        }

        return stories;
    }

    /**
     * Get all ItemCollection objects within this ItemCollection object.
     *
     * @param itemCollection The ItemCollection object that is being processed.
     * @return ItemCollection[] An array of ItemCollection objects.
     */
    public static ItemCollection[] getTopicCollections(ItemCollection itemCollection) {
        ArrayList<ItemCollection> stories = new ArrayList<>();
        List<RelationModel> model =
                ItemFilterer.filter(
                        new TrevorItem.RelationFilter("bbc.mobile.news.collection", "bbc.mobile.news.topic"),
                        itemCollection.getRelations());

        if (model != null) {
            for (RelationModel rel : model) {
                // Each matched relation's content is cast to ItemCollection, in filter order.
                stories.add((ItemCollection) rel.getContent());
            }
        }

        // The array is sized to the list, so no relations gives an empty array rather than null.
        return stories.toArray(new ItemCollection[stories.size()]);
    }


}
