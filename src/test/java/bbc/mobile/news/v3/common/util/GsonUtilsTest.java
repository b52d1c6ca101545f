/*
 * Parses a one-result search response with the builder from GsonUtils and checks that the JSON
 * keys id, name, dis and alt land on SearchableTopic's id, name, disambiguation hint and
 * alternative names.
 */
package bbc.mobile.news.v3.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import bbc.mobile.news.v3.model.app.SearchableTopic;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

public class GsonUtilsTest {

    @Test
    public void readsJsonKeysIntoTheMPrefixedFields() {
        String json = "{\"results\":[{\"id\":\"/news/politics\",\"name\":\"Politics\",\"dis\":\"UK\",\"alt\":[\"Westminster\"]}]}";

        // create() is called with no adapters registered, so the mapping rests on the builder's
        // own settings.
        SearchableTopicResults results = GsonUtils.getGsonBuilder().create().fromJson(json, SearchableTopicResults.class);

        SearchableTopic topic = results.getResults().get(0);
        assertEquals("/news/politics", topic.getId());
        assertEquals("Politics", topic.getName());
        assertEquals("UK", topic.getDisambiguationHint());
        assertArrayEquals(new String[]{"Westminster"}, topic.getAlternativeNames());
    }
}
