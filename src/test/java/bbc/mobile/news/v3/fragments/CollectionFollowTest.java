/*
 * Launches CollectionActivity for "/news/science_and_environment" titled Science with nothing
 * followed, then uses the options menu and the snackbar's text to follow and unfollow, reading the
 * followed ids back after each step. tearDown calls Topics.forgetDatabase so followed topics do
 * not carry into other tests.
 */
package bbc.mobile.news.v3.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.testing.Topics;

/**
 * A section of the stand-in server that is not one of the main tabs is followed from its screen's
 * follow control, and the snackbar's undo unfollows it again.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionFollowTest {

    @After
    public void tearDown() throws Exception {
        Topics.forgetDatabase();
    }

    @Test
    public void aSectionIsFollowedFromItsScreenAndTheFollowCanBeUndone() throws Exception {
        Topics.follow();
        try (ActivityController<CollectionActivity> controller = Program.launch(CollectionActivity.class,
                CollectionActivity.createIntent("/news/science_and_environment", "Science", Navigation.ReferralSource.NONE))) {
            CollectionActivity activity = controller.get();
            View screen = activity.getWindow().getDecorView();
            // The menu is read only after a story of the collection is on screen.
            assertTrue(Program.settle(() -> Topics.text(screen, "Comet visible to the naked eye this week") != null, 10000));
            Menu menu = shadowOf(activity).getOptionsMenu();
            assertTrue(menu.findItem(R.id.menu_follow).isVisible());

            shadowOf(activity).clickMenuItem(R.id.menu_follow);
            // Checked right after the click with no wait, so the follow is recorded during the
            // click itself; only the snackbar text is waited for.
            assertEquals(Arrays.asList("/news/science_and_environment"), Topics.followedIds());
            assertTrue(Program.settle(() -> Topics.text(screen, "You are now following Science") != null, 5000));
            // Once the section is followed, the menu swaps the follow item for the edit-followed
            // item.
            assertTrue(menu.findItem(R.id.menu_edit_followed).isVisible());
            assertFalse(menu.findItem(R.id.menu_follow).isVisible());

            Topics.text(screen, "Undo").performClick();
            // Also checked without a wait: the undo click alone empties the followed list.
            assertEquals(Collections.emptyList(), Topics.followedIds());
        }
    }
}
