/*
 * Feeds a fixed map of five named layouts through a stub fetcher into LayoutModelProvider. It then
 * asks for the layout of index collections that differ in id, format and site. The stub's fetch
 * and listen both emit the same parsed map, so assertSame can check by identity which entry was
 * chosen. Orientation comes from Robolectric's device qualifiers: portrait by default, and
 * landscape where a test is configured with "land".
 */
package bbc.mobile.news.v3.layout.providers;

import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.layout.model.LayoutModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import rx.Observable;

/**
 * The layout for an index page is the most specific one whose filter takes the page's content id,
 * format (by prefix), site and the screen's orientation.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutModelProviderTest {

    /**
     * Every layout shares this one module, so only their filters tell them apart.
     */
    private static final String MODULES = "\"modules\": [{\"presenter\": \"1-story-per-row\","
            + " \"filter\": {\"primary\": [\"bbc.mobile.news.item\"], \"limit\": 20}}]";
    /**
     * Portrait and landscape filter on orientation alone. Sport filters on a site plus both
     * orientations, legacy on a format prefix, and front-page on one content id.
     */
    private static final String LAYOUTS = "{"
            + "\"portrait\": {\"filter\": {\"orientation\": [\"portrait\"]}, " + MODULES + "},"
            + "\"landscape\": {\"filter\": {\"orientation\": [\"landscape\"]}, " + MODULES + "},"
            + "\"sport\": {\"filter\": {\"site\": [\"sport\"], \"orientation\": [\"portrait\", \"landscape\"]}, " + MODULES + "},"
            + "\"legacy\": {\"filter\": {\"format\": [\"bbc.mobile.news.cps\"]}, " + MODULES + "},"
            + "\"front-page\": {\"filter\": {\"content\": [\"/cps/news/front_page\"]}, " + MODULES + "}"
            + "}";

    private Context context;
    private Gson gson;
    private LayoutMap layouts;
    private LayoutModelProvider provider;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        gson = CommonManager.get().getGson();
        layouts = gson.fromJson(LAYOUTS, LayoutMap.class);
        provider = new LayoutModelProvider(new ModelFetcher<LayoutMap>() {
            @Override
            public Observable<LayoutMap> fetch() {
                return Observable.just(layouts);
            }

            @Override
            public Observable<LayoutMap> listen() {
                return Observable.just(layouts);
            }
        });
    }

    /**
     * Leaves format or site out of the JSON when passed null. The cast relies on Gson building an
     * ItemCollection for this content type, and toBlocking().first() waits for the first layout
     * the provider emits.
     */
    private LayoutModel layoutFor(String id, String format, String site) {
        String json = "{\"id\": \"" + id + "\", \"type\": \"bbc.mobile.news.collection\", \"name\": \"Index\""
                + (format != null ? ", \"format\": \"" + format + "\"" : "")
                + (site != null ? ", \"site\": \"" + site + "\"" : "") + "}";
        ItemCollection collection = (ItemCollection) gson.fromJson(json, ItemContent.class);
        return provider.getLayoutModel(context, collection).toBlocking().first();
    }

    @Test
    public void theMostSpecificMatchingLayoutWins() {
        // content outranks format, format outranks site, site with orientation outranks orientation
        assertSame(layouts.get("front-page"), layoutFor("/cps/news/front_page", "bbc.mobile.news.cps.idx", "sport"));
        // The format "bbc.mobile.news.cps.idx" starts with the legacy prefix, so legacy beats the
        // sport site match.
        assertSame(layouts.get("legacy"), layoutFor("/cps/sport/football", "bbc.mobile.news.cps.idx", "sport"));
        // With no format, the site match beats the plain portrait match.
        assertSame(layouts.get("sport"), layoutFor("/cps/sport/tennis", null, "sport"));
        // The site "news" matches no site filter, so only the orientation layout applies.
        assertSame(layouts.get("portrait"), layoutFor("/cps/news/world", null, "news"));
    }

    @Test
    @Config(qualifiers = "land")
    public void theScreenOrientationPicksTheLayout() {
        // Landscape is picked for a page that matches nothing but orientation.
        assertSame(layouts.get("landscape"), layoutFor("/cps/news/world", null, "news"));
        // Sport still wins in landscape, because its filter lists both orientations.
        assertSame(layouts.get("sport"), layoutFor("/cps/sport/tennis", null, "sport"));
    }
}
