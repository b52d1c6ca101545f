/*
 * Opens EditMyNewsActivity on a tall w360dp-h1400dp screen after seeding the followed topics with
 * Topics.follow, then acts through the views. It clicks list rows and "Add all", drives the search
 * view's suggestions, and dispatches raw touch events to the my-topics list to drag and to tap the
 * Following tick. Each check reads Topics.followedIds, and tearDown forgets the database so each
 * test starts from its own seed. searchSci is shared by the two search tests and leaves the
 * suggestions showing.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.testing.Topics;
import bbc.mobile.news.v3.util.SearchViewBuilder;

/**
 * Edit My News with the follow-topics list of the stand-in server: topics are added from the list
 * (up to the policy's maximum of 10, that is 9 followed) or from search, and the followed ones are
 * reordered by dragging and removed with a moment to undo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EditMyNewsTest {

    @After
    public void tearDown() throws Exception {
        Topics.forgetDatabase();
    }

    @Test
    public void topicsAreAddedFromTheListUntilThePolicysMaximum() throws Exception {
        // Five to start: Places adds three, making eight, and Technology makes nine, the count
        // asserted below; Science is then refused.
        Topics.follow("One", "/news/1", "Two", "/news/2", "Three", "/news/3", "Four", "/news/4", "Five", "/news/5");
        try (ActivityController<EditMyNewsActivity> controller = launch()) {
            View screen = controller.get().getWindow().getDecorView();
            assertTrue(Program.settle(() -> Topics.text(screen, "Scotland") != null, 10000));

            // "Add all" follows the rest of a group, and its rows leave the list
            Topics.row(Topics.text(screen, "Places")).findViewById(R.id.add_all).performClick();
            // The group's heading row leaving the list is the sign that Add all has finished.
            assertTrue(Program.settle(() -> Topics.text(screen, "Places") == null, 5000));
            assertTrue(Topics.followedIds().containsAll(Arrays.asList("/news/world", "/news/england/london", "/news/scotland")));

            Topics.row(Topics.text(screen, "Technology")).performClick();
            assertTrue(Program.settle(() -> Topics.text(screen, "You are now following Technology") != null, 5000));
            assertEquals(9, Topics.followedIds().size());

            Topics.row(Topics.text(screen, "Science")).performClick();
            // The refusal shows this message and leaves the count at 9.
            assertTrue(Program.settle(() -> Topics.text(screen, "You are following the most topics you can. Remove one to add another.") != null, 5000));
            assertEquals(9, Topics.followedIds().size());
        }
    }

    @Test
    public void aTopicFoundBySearchIsFollowed() throws Exception {
        Topics.follow();
        try (ActivityController<EditMyNewsActivity> controller = launch()) {
            SearchView searchView = (SearchView) searchSci(controller).getActionView();
            SearchView.SearchAutoComplete field = searchView.findViewById(R.id.search_src_text);
            // Calls the suggestion list's click listener directly, with null parent and view, at
            // position 1: just below the heading row that searchSci waits for, so the topic
            // itself.
            field.getOnItemClickListener().onItemClick(null, null, 1, 1);
            // Asserted with no wait, so the follow happens within the click.
            assertEquals(Arrays.asList("/news/science_and_environment"), Topics.followedIds());
        }
    }

    @Test
    public void aSuggestionTappedIsReportedWithTheTermSearchedFor() throws Exception {
        Topics.follow();
        try (ActivityController<EditMyNewsActivity> controller = launch()) {
            MenuItem search = searchSci(controller);
            SearchView searchView = (SearchView) search.getActionView();

            // A listener for the "follow-screen" label whose onSuggestionClick just returns true;
            // the test uses only buildSearchInfo.
            SearchViewBuilder.SearchViewOnSuggestionListener listener = new SearchViewBuilder.SearchViewOnSuggestionListener("follow-screen") {
                @Override
                public boolean onSuggestionClick(int position) {
                    return true;
                }
            };
            // The search_term label is "sci", the query searchSci typed into the item's
            // SearchView.
            assertEquals("sci", listener.buildSearchInfo(1, search).labels.get("search_term"));
        }
    }

    @Test
    public void myTopicsAreReorderedByDraggingAndRemovedAfterAMomentToUndo() throws Exception {
        Topics.follow("Technology", "/news/technology", "Science", "/news/science_and_environment", "World", "/news/world");
        try (ActivityController<EditMyNewsActivity> controller = launch()) {
            View screen = controller.get().getWindow().getDecorView();
            assertTrue(Program.settle(() -> Topics.text(screen, "World") != null, 10000));

            // drag Technology by its grab handle onto the last row
            View technology = Topics.row(Topics.text(screen, "Technology"));
            View world = Topics.row(Topics.text(screen, "World"));
            View list = (View) technology.getParent();
            View handle = technology.findViewById(R.id.grab_handle);
            // x is the grab handle's horizontal centre; the y values are row centres in the list's
            // own coordinates, since each row's top is measured from the list.
            float x = handle.getLeft() + handle.getWidth() / 2f;
            touch(list, MotionEvent.ACTION_DOWN, x, technology.getTop() + technology.getHeight() / 2f);
            touch(list, MotionEvent.ACTION_MOVE, x, world.getTop() + world.getHeight() / 2f);
            touch(list, MotionEvent.ACTION_UP, x, world.getTop() + world.getHeight() / 2f);
            // settle with a condition that is never true, used here only as a pause for the drop
            // to be handled.
            Program.settle(() -> false, 200);
            // Technology moved from first to last: [Technology, Science, World] becomes [Science,
            // World, Technology].
            assertEquals(Arrays.asList("/news/science_and_environment", "/news/world", "/news/technology"), Topics.followedIds());

            // a tap on the middle of Science's "Following"
            View myTopics = Topics.fragment(controller.get(), EditMyNewsMyTopicsFragment.class).getView();
            // Science is looked up inside the my-topics fragment because the topic list on the
            // same screen can show a row with that name too.
            View science = Topics.row(Topics.text(myTopics, "Science"));
            View following = science.findViewById(R.id.button_tick);
            // The row's top is added to the tick's own top to turn it into a y in the list's
            // coordinates.
            float middleY = science.getTop() + following.getTop() + following.getHeight() / 2f;
            touch(list, MotionEvent.ACTION_DOWN, following.getLeft() + following.getWidth() / 2f, middleY);
            touch(list, MotionEvent.ACTION_UP, following.getLeft() + following.getWidth() / 2f, middleY);
            Program.settle(() -> false, 200);
            assertTrue(Topics.text(myTopics, "Undo") != null);
            // The removal is held back: Undo shows and all three topics are still followed.
            assertEquals(3, Topics.followedIds().size());

            // Running the main looper two seconds ahead lets the undo time pass, after which
            // Science is gone.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(Arrays.asList("/news/world", "/news/technology"), Topics.followedIds());
            assertTrue(Program.settle(() -> Topics.text(myTopics, "Science") == null, 5000));
        }
    }

    private static ActivityController<EditMyNewsActivity> launch() throws Exception {
        return Program.launch(EditMyNewsActivity.class, EditMyNewsActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    /** The screen's search opened and "sci" typed, once its suggestions show: the heading row, then the topic. */
    private static MenuItem searchSci(ActivityController<EditMyNewsActivity> controller) throws Exception {
        MenuItem search = shadowOf(controller.get()).getOptionsMenu().findItem(R.id.search_t);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();
        // With submit false the query fills the field without submitting, and the suggestions
        // still come up.
        searchView.setQuery("sci", false);
        assertTrue(Program.settle(() -> searchView.getSuggestionsAdapter().getCount() == 2, 10000));
        return search;
    }

    private static void touch(View view, int action, float x, float y) {
        // downTime is 0 and the event time is the current uptime; the event is recycled after
        // dispatch because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
