package bbc.mobile.news.v3.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.testing.Program;

/**
 * A link opened in the app with no Custom Tabs browser on the device: the in-app browser loads it
 * with the counter name, goes back and forward through its history, shares the link, and shows
 * the retry page when a load fails, whose link loads the last page again.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobTest {

    private static final String PAGE = "http://localhost:18091/api/pages/terms";

    @Test
    public void theBrowserLoadsGoesBackAndForwardSharesAndRetries() throws Exception {
        Intent intent = InAppBrowserHelper.buildCustomTabIntent(RuntimeEnvironment.getApplication(), PAGE, "news.terms");
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<WebViewActivity> controller = Program.launch(WebViewActivity.class, intent)) {
            WebViewActivity activity = controller.get();
            WebView web = activity.findViewById(R.id.web_view);
            ShadowWebView browser = shadowOf(web);
            assertEquals(PAGE + "?app=news.terms", browser.getLastLoadedUrl());

            // the user follows a link on the page
            assertFalse(browser.getWebViewClient().shouldOverrideUrlLoading(web, PAGE + "/more"));
            browser.pushEntryToHistory(PAGE);
            browser.pushEntryToHistory(PAGE + "/more");
            assertTrue(menu(activity).findItem(R.id.back).isVisible());
            activity.onOptionsItemSelected(menu(activity).findItem(R.id.back));
            assertEquals(1, browser.getGoBackInvocations());
            activity.onOptionsItemSelected(menu(activity).findItem(R.id.forward));
            assertEquals(1, browser.getGoForwardInvocations());

            activity.onOptionsItemSelected(menu(activity).findItem(R.id.share));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

            browser.getWebViewClient().onReceivedError(web, -2, "host lookup", PAGE);
            assertTrue(browser.getLastLoadDataWithBaseURL().data.contains("bbcnewsapp://retry"));
            assertFalse(menu(activity).findItem(R.id.share).isVisible());
            // while the retry page shows, back leaves the browser instead of going back in it
            activity.onBackPressed();
            assertEquals(1, browser.getGoBackInvocations());

            // the retry link loads the page last asked for again
            assertTrue(browser.getWebViewClient().shouldOverrideUrlLoading(web, "bbcnewsapp://retry"));
            assertEquals(PAGE + "/more", browser.getLastLoadedUrl());
            assertTrue(menu(activity).findItem(R.id.share).isVisible());
        }
    }

    @Test
    public void aMailLinkOnADeviceWithNoMailAppSaysTheLinkCannotBeOpened() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // no activity on the device takes the mail intent
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        InAppBrowserHelper.open(screen, new View(screen), "mailto:news@example.com?subject=Terms");
        assertEquals(screen.getString(R.string.error_couldnt_open_link), ShadowToast.getTextOfLatestToast());
    }

    private static Menu menu(WebViewActivity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }
}
