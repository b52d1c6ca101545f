/*
 * Hosts a plain Fragment in a FragmentActivity and gives BaseStatsDelegate an AnalyticsManager
 * subclass that records each page view in pageViews, so each assertion counts the views sent after
 * a run of visibility, lifecycle, refresh and tracking calls. A fresh list, fragment and delegate
 * are made for each test.
 */
package bbc.mobile.news.v3.fragments;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * Page views of articles and index pages: one per showing of the page to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseStatsDelegateTest {

    private final List<String> pageViews = new ArrayList<>();
    private Fragment fragment;

    private final AnalyticsManager analyticsManager = new AnalyticsManager() {
        @Override
        public void sendPageView(ItemContent content, String counterName, String pageType) {
            // Records the content's id, or the counter name when no content is given, which is how
            // the counter-name test sees "news.mynews.topic.page".
            pageViews.add(content != null ? content.getId() : counterName);
        }
    };

    @Before
    public void addFragment() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        fragment = new Fragment();
        // commitNow adds the fragment synchronously, so it is attached before a delegate is built
        // on it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
    }

    private ItemContent collection(String id) {
        ItemCollection collection = new ItemCollection();
        collection.setId(id);
        return collection;
    }

    @Test
    public void contentIsCountedOnceEachTimeItIsShownToTheUser() {
        StatsDelegate stats = new BaseStatsDelegate(fragment);
        stats.setAnalyticsManager(analyticsManager);
        ItemContent page = collection("/news/world");

        stats.trackItemLoaded(page);
        stats.trackItem(page);
        assertEquals("not visible yet", 0, pageViews.size());

        stats.setVisibleToUser(true);
        stats.trackItem(page);
        assertEquals(1, pageViews.size());

        // Leaving and coming back counts again; staying does not.
        stats.onPause();
        stats.trackItem(page);
        stats.setVisibleToUser(false);
        stats.setVisibleToUser(true);
        // The count goes from 1 to 3: the pause, the trackItem, and the hide and show together add
        // two views.
        assertEquals(3, pageViews.size());

        // A refresh waits for the refreshed content to be shown.
        stats.onRefresh(true);
        stats.setVisibleToUser(true);
        assertEquals(3, pageViews.size());
        stats.trackItem(page);
        assertEquals(4, pageViews.size());

        // With tracking disabled, neither a pause nor a trackItem adds a view, and the count stays
        // at 4.
        stats.setTrackingEnabled(false);
        stats.onPause();
        stats.trackItem(page);
        assertEquals(4, pageViews.size());
    }

    @Test
    public void aPageWithACounterNameIsCountedWhenResumedAndVisible() {
        StatsDelegate stats = new BaseStatsDelegate(fragment, "news.mynews.topic.page", "my-news");
        stats.setAnalyticsManager(analyticsManager);

        stats.onResume();
        assertEquals(0, pageViews.size());
        stats.setVisibleToUser(true);
        assertEquals("news.mynews.topic.page", pageViews.get(0));
        // A second onResume while already visible adds nothing and the count stays at 1; onResume
        // alone, before visibility, added none either.
        stats.onResume();
        assertEquals(1, pageViews.size());
    }
}
