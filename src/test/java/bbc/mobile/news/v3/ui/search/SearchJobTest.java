/*
 * Runs the search screen end to end, reading results from the screen's visible text and from its
 * item list. The follow manager's earlier load is allowed to finish before Science is followed,
 * then SearchActivity is launched and each query is typed into R.id.search. shows waits for the
 * expected texts, stories counts StoryCard items, and clickText clicks the nearest clickable
 * ancestor of a text. Every step uses the same activity, so each query replaces the results of the
 * one before. The voice step answers the recognizer request with one phrase and expects it in the
 * search box.
 */
package bbc.mobile.news.v3.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.ui.adapters.cards.content.StoryCard;
import bbc.mobile.news.v3.ui.deeplinking.DeepLinkingActivity;

/**
 * The search screen against the stand-in server: an empty query shows the followed topics, a
 * query finds topics by name and stories by their words, a page at a time as the list is scrolled
 * to its end, and a spoken query searches the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void searchFindsTopicsAndStoriesTypedOrSpoken() throws Exception {
        FollowManager followManager = CommonManager.get().getFollowManager();
        // the manager first loads what was followed before, on the app's executor
        ThreadPoolExecutor executor = ExecutorManager.getExecutor();
        // Waits until the executor has no running task and nothing queued, so the follow below
        // happens after the earlier follows have loaded.
        Program.settle(() -> executor.getActiveCount() == 0 && executor.getQueue().isEmpty(), 5000);
        followManager.follow(new FollowModel("Science", "/news/science_and_environment"));
        try (ActivityController<SearchActivity> controller = Program.launch(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class))) {
            SearchActivity activity = controller.get();
            TextView search = activity.findViewById(R.id.search);

            // With the search box empty, the followed topics are listed under their heading.
            assertTrue(shows(activity, "Your topics", "Science"));

            search.setText("holyrood");
            // holyrood is not part of the name Scotland, so the topic is found by another name it
            // carries; the heading counts one topic.
            assertTrue(shows(activity, "1 topic", "Scotland"));

            search.setText("timetable");
            assertTrue(shows(activity, "Stories for \"timetable\"", "Rail timetable changes from Sunday", "Ferry timetable extended for winter"));
            // a story's picture loads from the address in the search answer
            ImageView picture = activity.findViewById(R.id.content_card_image);
            // Waits up to 10000 ms for the card image to hold a BitmapDrawable whose bitmap is 240
            // pixels wide.
            assertTrue(Program.settle(() -> picture.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 240, 10000));
            clickText(activity, "Ferry timetable extended for winter");
            // The click starts DeepLinkingActivity, and the story's path ends the intent's data
            // URI.
            Intent story = shadowOf(activity).getNextStartedActivity();
            assertEquals(DeepLinkingActivity.class.getName(), story.getComponent().getClassName());
            assertTrue(story.getDataString(), story.getDataString().endsWith("/news/uk-scotland-70000008"));

            // every story has an "e": a page of 10, and 4 more once the list is scrolled to its end
            search.setText("e");
            assertTrue(Program.settle(() -> stories(activity) == 10, 10000));
            RecyclerView list = activity.findViewById(R.id.search_list);
            // Scrolling to the last item reaches the end of the list, which asks for the next page
            // of 4.
            list.scrollToPosition(activity.getItems().size() - 1);
            assertTrue(Program.settle(() -> stories(activity) == 14, 10000));
            // A second scroll to the end must add nothing, because 14 is every match; the full
            // second of settling gives any extra request time to land.
            list.scrollToPosition(activity.getItems().size() - 1);
            Program.settle(() -> false, 1000);
            assertEquals(14, stories(activity));

            search.setText("zebra");
            // A term with no match shows the no-results text quoting the term.
            assertTrue(shows(activity, "No results for \"zebra\""));

            ShadowActivity screen = shadowOf(activity);
            // The mic menu item starts speech recognition for a result, which the test answers
            // with the single phrase comet.
            screen.clickMenuItem(R.id.search_mic);
            ShadowActivity.IntentForResult voice = screen.getNextStartedActivityForResult();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
            screen.receiveResult(voice.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("comet"))));
            // The recognized phrase is written into the search box and searched like typed text.
            assertEquals("comet", search.getText().toString());
            assertTrue(shows(activity, "Comet visible to the naked eye this week"));
        }
    }

    /**
     * Counts only story cards among the shown items, skipping headings and other rows.
     */
    private static long stories(SearchActivity activity) {
        return activity.getItems().stream().filter(item -> item instanceof StoryCard).count();
    }

    /**
     * Clicks the first view whose text matches, climbing to its nearest ancestor with a click
     * listener so that text inside a card clicks the card. If no view shows the text, found.get(0)
     * throws IndexOutOfBoundsException. If no ancestor up to the decor view has a listener, the
     * cast of the root's parent throws ClassCastException.
     */
    private static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Waits up to 10000 ms for the screen text to contain every given text, in any order. On
     * failure it prints what the screen does show, because assertTrue gives no message of its own.
     */
    private static boolean shows(Activity activity, String... texts) {
        List<String> wanted = Arrays.asList(texts);
        boolean shown = Program.settle(() -> Program.screenText(activity).containsAll(wanted), 10000);
        if (!shown) {
            System.out.println("search shows " + Program.screenText(activity));
        }
        return shown;
    }
}
