/*
 * Dagger module that builds the Gson used for parsing. It starts from the builder that GsonUtils
 * returns and adds custom deserializers for four model types before creating the instance.
 */
package bbc.mobile.news.v3.common.fetchers.internal.extractor;

import bbc.mobile.news.v3.common.util.GsonEnumDeserializer;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.LocationResults;
import bbc.mobile.news.v3.model.content.RelationModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ExtractorModule {

    @Provides
    @Singleton
    Gson provideGson() {
        Gson gson;
        GsonBuilder builder = GsonUtils.getGsonBuilder();
        builder.registerTypeAdapter(RelationModel.class, new RelationModel.Deserializer());
        // ItemContentFormat is handled by the shared generic enum deserializer rather than a
        // class-specific one.
        builder.registerTypeAdapter(ItemContentFormat.class, new GsonEnumDeserializer<>());
        builder.registerTypeAdapter(ItemContent.class, new ItemContent.Deserializer());
        builder.registerTypeAdapter(LocationResults.class, new LocationResults.Deserializer());
        gson = builder.create();
        return gson;

    }
}
