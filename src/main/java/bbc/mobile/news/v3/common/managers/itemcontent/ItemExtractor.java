/*
 * Parses a downloaded JSON body into an ItemContent, using a Gson with custom deserializers for
 * the content model. It then aligns the item's id with the requested one and stamps the fetch
 * time. Both fetchers use it, so asset and network items are parsed the same way.
 */
package bbc.mobile.news.v3.common.managers.itemcontent;

import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.GsonEnumDeserializer;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.LocationResults;
import bbc.mobile.news.v3.model.content.RelationModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import rx.Observable;

class ItemExtractor {

    public static final String TAG = ItemExtractor.class.getSimpleName();

    /**
     * Built once per extractor; the factory creates a single extractor and shares it between both
     * fetchers.
     */
    private final Gson mGson = buildGson();

    Observable<ItemContent> extractFromResponse(final ItemMetadata itemMetadata, DownloadManager.DownloadResponse response) {

        ItemContent tempModel = mGson.fromJson(response.content, ItemContent.class);
        Observable<ItemContent> observable;

        // Gson returns null for null or empty input, and that case becomes an error Observable;
        // malformed JSON makes fromJson throw instead.
        if (tempModel == null) {
            observable = Observable.error(new DownloadManager.DownloadException("Unable to unmarshall data into model"));
        } else {
            // Non-resolver requests force the item id to the requested one. For example, a request
            // for "a" whose body says "b" yields an item with id "a". Resolver responses keep the
            // id from the body.
            if (!itemMetadata.isForResolver) {
                if (!itemMetadata.id.equals(tempModel.getId())) {
                    BBCLog.w(TAG, "Changing id to match requested ID");
                    tempModel.setId(itemMetadata.id);
                }
            }

            tempModel.setFetchedTime(new Date());
            observable = Observable.just(tempModel);
        }

        return observable;
    }


    private Gson buildGson() {
        GsonBuilder builder = GsonUtils.getGsonBuilder();
        builder.registerTypeAdapter(RelationModel.class, new RelationModel.Deserializer());
        builder.registerTypeAdapter(ItemContentFormat.class, new GsonEnumDeserializer<>());
        builder.registerTypeAdapter(ItemContent.class, new ItemContent.Deserializer());
        builder.registerTypeAdapter(LocationResults.class, new LocationResults.Deserializer());
        return builder.create();
    }
}
