/*
 * Tests VisualJournalismActivity, the screen an article's interactive include opens, by calling
 * its WebViewClient directly instead of running a page. The first test opens an article in
 * ItemActivity, clicks the include's picture, found by its transition name, and launches the
 * intent that click started. The page URL must load behind a progress dialog. The pageloaded URL
 * dismisses that dialog, the share URL shows the share dialog with the article's address, and a
 * load error shows an error view whose retry reloads the page. The second test starts the screen
 * directly and lets a started load go 30 seconds unanswered before retrying.
 */
package bbc.mobile.news.v3.ui.visualjournalism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.ui.dialog.ShareDialog;

/**
 * A clickable include of an article, shown in its text by a picture, opens its interactive page:
 * loaded behind a progress dialog until the page says it has loaded, sharing through the app's
 * share dialog, and an error screen whose retry loads the page again.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualJournalismJobTest {

    /**
     * The interactive page's address, ending in #; both tests expect the web view to load exactly
     * this string.
     */
    private static final String PAGE = "http://localhost:18091/api/pages/vj/flood-map.app.html#";

    @Test
    @Config(qualifiers = "h1200dp")
    public void theInteractivePageLoadsSharesAndRetries() throws Exception {
        Intent intent;
        try (ActivityController<ItemActivity> reading = Program.launch(ItemActivity.class, ItemActivity.createIntentForId("/news/world-70000001"))) {
            // the picture that stands for the interactive page in the article's text
            View decor = reading.get().getWindow().getDecorView();
            // The picture is matched by its transition name, which holds its image address.
            Predicate<View> picture = view -> "http://localhost:18091/api/images/976/flood-map".equals(view.getTransitionName());
            assertTrue(Program.settle(() -> Program.find(decor, picture) != null, 20000));
            View tapped = Program.find(decor, picture);
            // Climbs to the nearest ancestor with a click listener, because the picture itself may
            // not handle clicks.
            while (!tapped.hasOnClickListeners()) {
                tapped = (View) tapped.getParent();
            }
            tapped.performClick();
            // Under Robolectric the click only records the next activity; the intent is launched
            // by hand after the article screen has closed.
            intent = shadowOf(reading.get()).getNextStartedActivity();
        }

        try (ActivityController<VisualJournalismActivity> controller = Program.launch(VisualJournalismActivity.class, intent)) {
            VisualJournalismActivity activity = controller.get();
            WebView web = activity.findViewById(R.id.webView);
            ShadowWebView page = shadowOf(web);
            // The page is already loading when the screen comes up, with the progress dialog
            // showing.
            assertEquals(PAGE, page.getLastLoadedUrl());
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());

            // The client claims the pageloaded URL by returning true, and the progress dialog is
            // hidden.
            assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "bbcnewsapp://visualjournalism/pageloaded"));
            assertFalse(progress.isShowing());

            page.getWebViewClient().shouldOverrideUrlLoading(web, "bbcnewsapp://visualjournalism/share?title=Flood%20map&text=See%20the%20map");
            // Runs pending main-thread work so that the share dialog's fragment is in place before
            // it is looked up.
            Program.settle(() -> true, 0);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            // The share dialog sits under the tag share in the child fragment manager of the
            // content fragment.
            ShareDialog share = (ShareDialog) fragment.getChildFragmentManager().findFragmentByTag("share");
            Intent shared = share.getArguments().getParcelable("INTENT");
            // The shared text is the share URL's text parameter, a space and a newline, then the
            // article's address rather than the page's; the title parameter does not appear in it.
            assertEquals("See the map \nhttp://localhost:18091/news/world-70000001", shared.getStringExtra(Intent.EXTRA_TEXT));

            // An error reported for the page itself brings up the error view.
            page.getWebViewClient().onReceivedError(web, -2, "host lookup", PAGE);
            Program.settle(() -> true, 0);
            View error = activity.findViewById(R.id.errorLinearLayout);
            assertEquals(View.VISIBLE, error.getVisibility());
            // Retry shows the progress dialog again and loads the same page URL.
            activity.findViewById(R.id.error_retry).performClick();
            assertTrue(progress.isShowing());
            assertEquals(PAGE, page.getLastLoadedUrl());
        }
    }

    @Test
    public void aRetryAfterALoadTimedOutShowsThePageOnceItHasLoaded() throws Exception {
        // Opened straight from createIntent with the page URL and a null second argument, without
        // going through an article.
        try (ActivityController<VisualJournalismActivity> controller = Program.launch(VisualJournalismActivity.class, VisualJournalismActivity.createIntent(PAGE, null))) {
            VisualJournalismActivity activity = controller.get();
            WebView web = activity.findViewById(R.id.webView);
            ShadowWebView page = shadowOf(web);
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            // the page starts but does not say it has loaded within the 30 s allowed
            page.getWebViewClient().onPageStarted(web, PAGE, null);
            // Idling the main looper for 30 seconds uses up the load's time allowance with no
            // pageloaded signal, and the error view appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.errorLinearLayout).getVisibility());

            // After the retry, the pageloaded signal must hide the progress dialog and show the
            // web view.
            activity.findViewById(R.id.error_retry).performClick();
            assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "bbcnewsapp://visualjournalism/pageloaded"));
            assertFalse(progress.isShowing());
            assertEquals(View.VISIBLE, web.getVisibility());
        }
    }
}
