/*
 * Holds four independent checks of newstream pieces, and item builds the minimal stories that two
 * of them use. The stack test pushes a teaser and a video into a container, applies the video's
 * delayed transition, and pops back down, counting the change callbacks along the way. The state
 * test reads progress labels from zero-based positions. The adapter test places an ad after the
 * completion page. The video test feeds saved histories to VideoStateHelper and reads the states
 * that its observers receive.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.item.newstream.NewstreamItemImpl;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamImageAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.newstream.items.story.StackFragmentManager;
import bbc.mobile.news.v3.ui.newstream.items.story.states.VideoStateHelper;

/**
 * Newstream's moves within a story (teaser to video and back), its progress labels through the
 * stream to the completion page, and a video marked as watched through when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class NewstreamNavigationTest {

    private static NewstreamItem item(String vpid) {
        // Every field is derived from the vpid: id "/p0001", url "/cps/p0001", a 90-second content
        // length, and a loopback share URL.
        return NewstreamItemImpl.builder().id("/" + vpid).title("Title " + vpid).summary("Summary")
                .contentLength(90).url("/cps/" + vpid).vpid(vpid).portraitSafe(true)
                .shareUrl("http://127.0.0.1/" + vpid).allowAdvertising(false).build();
    }

    @Test
    public void backFromTheVideoReturnsToTheTeaserAndStopsAtTheBottomOfTheStory() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        // The container carries the id the stack manager places its fragments in, which the later
        // findFragmentById relies on.
        content.setId(R.id.newstream_item_content);
        activity.setContentView(content);
        FragmentManager fm = activity.getSupportFragmentManager();
        List<String> changes = new ArrayList<>();
        // Each change callback adds one entry, so the list's size counts the callbacks; the third
        // argument is left null.
        StackFragmentManager stack = new StackFragmentManager(fm, () -> changes.add("changed"), null);

        Fragment teaser = new Fragment();
        stack.pushFragment(teaser, "teaser_fragment");
        Fragment video = new Fragment();
        stack.pushFragment(video, "video_fragment");
        // The video fragment takes over once its entry animation is done.
        StackFragmentManager.getDelayedTransition(video).apply(stack);
        // The teaser is detached only once the video's delayed transition has been applied to the
        // stack.
        assertTrue(teaser.isDetached());

        // pop returns true after removing the video, which reattaches the teaser and detaches the
        // video.
        assertTrue(stack.pop());
        assertFalse(teaser.isDetached());
        assertTrue(video.isDetached());
        assertSame(teaser, fm.findFragmentById(R.id.newstream_item_content));
        // At the bottom of the stack pop returns false and the teaser stays in place.
        assertFalse(stack.pop());
        // Four callbacks in total are expected over the pushes, the transition and the pops.
        assertEquals(4, changes.size());
    }

    @Test
    public void storiesCountUpToTenAndTheCompletionPageShowsNoCount() {
        // The factory is set to the application before ItemState builds its labels.
        ContextManager.setContextFactory(RuntimeEnvironment::getApplication);
        // Positions are zero-based, so 0 of 10 reads "1 of 10" and 9 reads "10 of 10".
        assertEquals("1 of 10", ItemState.create(0, 10).getProgressText());
        assertEquals("10 of 10", ItemState.create(9, 10).getProgressText());
        // Position 10 of 10 is the completion page, which carries an empty label.
        assertEquals("", ItemState.create(10, 10).getProgressText());
    }

    @Test
    public void anAdPlacedAfterTheCompletionPageGetsAPageOfItsOwn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Two stories fill positions 0 and 1, and the completion page takes position 2, so the ad
        // at 3 comes after it.
        NewstreamItemFragmentPagerAdapter adapter = new NewstreamItemFragmentPagerAdapter(activity.getSupportFragmentManager(),
                new ArrayList<>(Arrays.asList(item("p0001"), item("p0002"))), NewstreamMeta.create("ten_to_watch", 0, "news.ten", true));
        // two stories and the completion page, then the ad
        adapter.addAds(Collections.singletonList(new NewstreamImageAd(3) {
            // The ad's image, impression and click are stubbed, so nothing is fetched or recorded.
            @Override public String getImageUrl() { return "http://127.0.0.1/ad.png"; }
            @Override protected void performRecordImpression() {}
            @Override public void performClick() {}
        }));
        // 4 = 2 stories + 1 completion page + 1 ad.
        assertEquals(4, adapter.getCount());
        // The fragment returned for the ad's position is the same instance the adapter caches.
        assertSame(adapter.getItem(3), adapter.getCachedFragment(3));
    }

    @Test
    public void aVideoPlayedToTheEndIsWatchedAndItsTeaserOffersToWatchAgain() {
        VideoStateHelper helper = new VideoStateHelper();
        NewstreamItem first = item("p0001");
        List<Integer> teaserStates = new ArrayList<>();
        // This observer records each state that is passed to it for p0001.
        helper.observeState(first, history -> teaserStates.add(history.getState()));

        HashMap<String, VideoHistory> saved = new HashMap<>();
        // A saved history of 30_000 and 90_000 for p0001 is expected to give the teaser a RESUME
        // state.
        saved.put("p0001", new VideoHistory(30_000, 90_000));
        helper.updateVideoStates(saved);
        assertEquals(VideoHistory.RESUME, (int) teaserStates.get(0));

        // What the video fragment does when playback ends.
        helper.observeState(first, h -> h.setWatchedDuration(h.getTotalDuration()));
        // After the previous observer has set the watched duration to the total, a newly
        // registered observer receives WATCHED.
        helper.observeState(first, history -> teaserStates.add(history.getState()));
        assertEquals(VideoHistory.WATCHED, (int) teaserStates.get(1));
    }
}
