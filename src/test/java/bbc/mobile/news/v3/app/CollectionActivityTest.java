/*
 * Drives the section index screen, CollectionActivity, under Robolectric and checks it against the
 * served stories. openSection launches the index for a section id and name and waits until a given
 * headline is on screen; openTopStories fixes that to the front page. tapStory walks the view tree
 * with findRow and hasText to find the ItemLayout row holding a headline, clicks it and returns
 * the ItemActivity intent it started, closing the index on the way out. The other test classes
 * reuse openSection and tapStory to reach articles as a user would.
 */
package bbc.mobile.news.v3.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.view.ItemLayout;

/**
 * NATIVE graphics mode makes Robolectric really draw views, which the screenshot below depends on;
 * h1000dp fixes the screen height the index is laid out in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class CollectionActivityTest {

    @Test
    public void showsTheStoriesOfASection() throws Exception {
        // openTopStories has already waited for the rail headline, so the checks run on a loaded
        // index; the try block closes the controller whether the checks pass or fail.
        try (ActivityController<CollectionActivity> controller = openTopStories()) {
            List<String> texts = Program.screenText(controller.get());
            Program.screenshot(controller.get(), "collection");
            assertTrue(texts.toString(), texts.contains("Top Stories"));
            // the top story, and a row of two under the module's header
            assertTrue(texts.toString(), texts.contains("Harbour cities agree shared storm barrier plan"));
            assertTrue(texts.toString(), texts.contains("More stories"));
            assertTrue(texts.toString(), texts.contains("Solar roads trial ends early after rain"));
            assertTrue(texts.toString(), texts.contains("Rail timetable changes from Sunday"));
        }
    }

    @Test
    public void aStoryTappedOpensItsArticle() throws Exception {
        // tapStory opens the front page and closes it before returning, so only the started intent
        // carries over into the article launch.
        Intent opened = tapStory("Rail timetable changes from Sunday");
        try (ActivityController<ItemActivity> article = Program.launch(ItemActivity.class, opened)) {
            Activity screen = article.get();
            // The body is drawn without text views, so readiness is judged by bodyText rather than
            // screenText.
            Program.settle(() -> ItemActivityTest.bodyText(screen).contains("New rail timetables start on Sunday."), 20000);
            assertTrue(Program.screenText(screen).toString(), Program.screenText(screen).contains("Rail timetable changes from Sunday"));
            assertTrue(ItemActivityTest.bodyText(screen), ItemActivityTest.bodyText(screen).contains("New rail timetables start on Sunday."));
        }
    }

    static ActivityController<CollectionActivity> openTopStories() throws Exception {
        return openSection("/news/front_page", "Top Stories", "Rail timetable changes from Sunday");
    }

    /**
     * Waits for shownStory, not just the section name, because the stories arrive after launch;
     * the controller is returned open and the caller must close it.
     */
    static ActivityController<CollectionActivity> openSection(String id, String name, String shownStory) throws Exception {
        ActivityController<CollectionActivity> controller = Program.launch(CollectionActivity.class,
                CollectionActivity.createIntent(id, name, Navigation.ReferralSource.NONE));
        Program.settle(() -> Program.screenText(controller.get()).contains(shownStory), 20000);
        return controller;
    }

    /**
     * Taps the index row of the story with the given headline, and returns the intent it starts.
     */
    static Intent tapStory(String headline) throws Exception {
        // Hands the opened index to the two-argument form, which takes it over and closes it.
        return tapStory(openTopStories(), headline);
    }

    static Intent tapStory(ActivityController<CollectionActivity> section, String headline) throws Exception {
        try (ActivityController<CollectionActivity> controller = section) {
            View row = findRow(controller.get().getWindow().getDecorView(), headline);
            assertNotNull(headline, row);
            row.performClick();
            // The condition never holds, so this only gives the click's queued work a limit of 200
            // to run before the started intent is read.
            Program.settle(() -> false, 200);
            // Under Robolectric the click does not bring up ItemActivity; the intent is recorded
            // on the activity's shadow and read back here.
            Intent opened = Shadows.shadowOf(controller.get()).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(ItemActivity.class.getName(), opened.getComponent().getClassName());
            return opened;
        }
    }

    /**
     * Depth-first, children in index order: the first ItemLayout with the headline anywhere
     * beneath it is returned, so an outer row wins over a row nested inside it; null when nothing
     * matches.
     */
    private static View findRow(View view, String headline) {
        if (view instanceof ItemLayout && hasText(view, headline)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = findRow(((ViewGroup) view).getChildAt(i), headline);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Matches a TextView in the subtree whose whole text equals text exactly, with no trimming or
     * case folding, so a headline with extra spaces does not match.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
