/*
 * Checks FlatFileSearchService's topic search against the topic list in the app's assets. The list
 * is parsed once with the app's Gson builder and handed to the service through a fetcher whose
 * fetch and listen both emit it. The content provider treats only /news/world as default content.
 * Each term is searched through names, which blocks for the single result list and keeps the topic
 * names in order.
 */
package bbc.mobile.news.v3.ui.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.search.FlatFileSearchService;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.app.SearchableTopic;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;
import rx.Observable;

/**
 * Topic search over the bundled topic list, as search/search_topics.json ships it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTopicsTest {

    @Test
    public void topicsMatchByNameOrAlternativeNameButNotWhenAlreadyDefaultContent() throws Exception {
        // Read as UTF-8, so names outside ASCII parse the same whatever the platform's default
        // charset.
        SearchableTopicResults bundled = GsonUtils.getGsonBuilder().create().fromJson(
                new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("search/search_topics.json"), "UTF-8"),
                SearchableTopicResults.class);
        ModelFetcher<SearchableTopicResults> fetcher = new ModelFetcher<SearchableTopicResults>() {
            @Override
            public Observable<SearchableTopicResults> fetch() {
                return Observable.just(bundled);
            }

            @Override
            public Observable<SearchableTopicResults> listen() {
                return Observable.just(bundled);
            }
        };
        // getDefaultContent is empty and only isInDefaultContent marks /news/world, so the world
        // check below rests on that method alone.
        FlatFileSearchService service = new FlatFileSearchService(fetcher, new DefaultContentProvider() {
            @Override
            public List<PolicyModel.DefaultContent.Content> getDefaultContent() {
                return Collections.emptyList();
            }

            @Override
            public boolean isInDefaultContent(String contentId) {
                return "/news/world".equals(contentId);
            }

            @Override
            public String getStartingContent() {
                return "/news/front_page";
            }
        });

        // lon is the start of London, so part of a name is enough to match.
        assertEquals(Collections.singletonList("London"), names(service, "lon"));
        // computing and holyrood are not part of the names Technology and Scotland, so these
        // topics match through other names they carry.
        assertEquals(Collections.singletonList("Technology"), names(service, "computing"));
        assertEquals(Collections.singletonList("Scotland"), names(service, "holyrood"));
        // Nothing comes back for world because the provider reports /news/world as default
        // content.
        assertEquals(Collections.emptyList(), names(service, "world"));
        // A term that matches no topic gives an empty list, not an error.
        assertEquals(Collections.emptyList(), names(service, "zebra"));
    }

    /**
     * single() needs exactly one emission, so a service that emitted none or several would fail
     * here.
     */
    private static List<String> names(FlatFileSearchService service, String term) {
        List<String> names = new ArrayList<>();
        for (SearchableTopic topic : service.searchForTopics(term).toBlocking().single()) {
            names.add(topic.getName());
        }
        return names;
    }
}
