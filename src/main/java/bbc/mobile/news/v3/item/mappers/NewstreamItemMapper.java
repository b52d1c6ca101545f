/*
 * Converts content-model items into newstream display items. toItems walks a collection's
 * relations in order and passes each related content to toItem, which fills a NewstreamItemImpl
 * builder with identity, text, image and share fields, and takes the video fields from the first
 * primary video when there is one.
 */
package bbc.mobile.news.v3.item.mappers;

import bbc.mobile.news.v3.item.newstream.NewstreamItemImpl;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.ArrayList;

public class NewstreamItemMapper {

    public static ArrayList<NewstreamItem> toItems(ItemCollection itemCollection) {
        ArrayList<NewstreamItem> items = new ArrayList<>();
        // Each relation's content is cast to ItemContent, so content of any other type throws
        // ClassCastException; a collection with no relations gives an empty list.
        for (RelationModel relation : itemCollection.getRelations()) {
            items.add(toItem((ItemContent) relation.getContent()));
        }
        return items;
    }

    public static NewstreamItem toItem(ItemContent itemContent) {
        NewstreamItemImpl.Builder builder = NewstreamItemImpl.builder();
        builder.id(itemContent.getId());
        builder.title(itemContent.getShortName());
        builder.summary(itemContent.getSummary());
        builder.imageId(itemContent.getNewstreamImage() != null ? itemContent.getNewstreamImage().getId() : null);
        builder.shareUrl(itemContent.getShareUrl());

        // Without a primary video the item has zero length, is not portrait-safe, and vpid and the
        // holder image are never set; with one, the duration is integer-divided by 1000, so 90500
        // becomes 90.
        if (itemContent.getFirstPrimaryVideo() == null) {
            builder.contentLength(0);
            builder.portraitSafe(false);
        } else {
            // duration is in milliseconds, content length in seconds
            builder.contentLength(Long.valueOf(itemContent.getFirstPrimaryVideo().getDuration() / 1000L).intValue());
            builder.vpid(itemContent.getFirstPrimaryVideo().getExternalId());
            String aspectRatio = itemContent.getFirstPrimaryVideo().getAspectRatio();
            // Only the exact string "9:16" marks the video portrait-safe; "16:9" or a null ratio
            // gives false.
            builder.portraitSafe(aspectRatio != null && aspectRatio.equals("9:16"));
            if (itemContent.getFirstPrimaryVideo().getPosterImage() != null) {
                builder.holderImageId(itemContent.getFirstPrimaryVideo().getPosterImage().getId());
            }
        }

        // url is given the same share URL as shareUrl.
        builder.url(itemContent.getShareUrl());

        if (itemContent.getHomedCollection() != null) {
            builder.section(itemContent.getHomedCollection().getName());
        }

        builder.pageType(itemContent.getIStatsPageType());
        builder.allowAdvertising(itemContent.getAllowAdvertising());
        builder.counterName(itemContent.getIStatsCounterName());

        return builder.build();
    }

}
