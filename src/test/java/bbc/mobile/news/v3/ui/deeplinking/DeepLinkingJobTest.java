/*
 * Launches the deep-link activity once for each link through Program.launch, runs the main looper
 * until the activity has started another one, and checks which screen that is and with what
 * extras. Four links cover a story id, a story web address, a section path and a web address the
 * server does not know. A fifth launch, with no link at all, checks that the activity finishes and
 * shows a toast.
 */
package bbc.mobile.news.v3.ui.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.ui.web.WebViewActivity;

/**
 * Links routed through the deep-link screen against the stand-in server: a story id or its web
 * address opens the story, a section opens its index, a web address the server doesn't know opens
 * in the browser, and an intent with no link shows a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkingJobTest {

    @Test
    public void linksOpenTheirScreenOrFallBack() throws Exception {
        Intent story = route("/news/world-70000001");
        assertEquals(ItemActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("/news/world-70000001", story.getStringExtra("uri"));

        // The full web address comes back as its path alone in the uri extra, so the story screen
        // gets the same form of id as for the bare id above.
        Intent storyPage = route("http://localhost:18091/news/uk-70000003");
        assertEquals(ItemActivity.class.getName(), storyPage.getComponent().getClassName());
        assertEquals("/news/uk-70000003", storyPage.getStringExtra("uri"));

        Intent section = route("/news/world");
        assertEquals(CollectionActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("World", section.getStringExtra("title"));

        // An unknown page keeps its whole address as the intent data, not a path, so the web view
        // is handed the full link.
        Intent unknownPage = route("http://localhost:18091/news/not-here-1");
        assertEquals(WebViewActivity.class.getName(), unknownPage.getComponent().getClassName());
        assertEquals("http://localhost:18091/news/not-here-1", unknownPage.getDataString());

        // The assertions run straight after setup with no settle, so both the finish and the toast
        // must come from launching itself.
        try (ActivityController<DeepLinkingActivity> controller = Program.launch(DeepLinkingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeepLinkingActivity.class))) {
            assertTrue(controller.get().isFinishing());
            assertEquals("Unable to link to the content", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Builds the intent the app makes for a link, launches the deep-link activity with it, and
     * returns the intent of the screen that activity starts; the controller is closed when the
     * block ends.
     */
    private static Intent route(String link) throws Exception {
        Intent intent = DeepLinkingActivity.createIntentForId(RuntimeEnvironment.getApplication(), link, Navigation.ReferralSource.NONE);
        try (ActivityController<DeepLinkingActivity> controller = Program.launch(DeepLinkingActivity.class, intent)) {
            DeepLinkingActivity activity = controller.get();
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // can still take it; the result of settle is not asserted here.
            Program.settle(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
            assertTrue(activity.isFinishing());
            return shadowOf(activity).getNextStartedActivity();
        }
    }
}
