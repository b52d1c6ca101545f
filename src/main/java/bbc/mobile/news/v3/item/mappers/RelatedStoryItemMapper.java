/*
 * Builds a RelatedStoryItem from an ItemContent in one builder chain, using the content's name as
 * the headline and its homed collection's name as the section.
 */
package bbc.mobile.news.v3.item.mappers;

import bbc.mobile.news.v3.item.newstream.RelatedStoryItem;
import bbc.mobile.news.v3.model.content.ItemContent;

public class RelatedStoryItemMapper {

    public static RelatedStoryItem toItem(ItemContent itemContent) {
        return RelatedStoryItem.builder()
                .imageId(itemContent.getIndexImage() != null ? itemContent.getIndexImage().getId() : null)
                .headline(itemContent.getName())
                .summary(itemContent.getSummary())
                .lastUpdated(itemContent.getLastUpdated())
                .section(itemContent.getHomedCollection() != null ? itemContent.getHomedCollection().getName() : null)
                .id(itemContent.getId())
                .iStatsCounter(itemContent.getIStatsCounterName())
                .build();
    }

}
