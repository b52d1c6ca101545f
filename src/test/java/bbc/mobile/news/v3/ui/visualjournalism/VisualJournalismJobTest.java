package bbc.mobile.news.v3.ui.visualjournalism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemInclude;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.testing.ServedContent;
import bbc.mobile.news.v3.ui.dialog.ShareDialog;

/**
 * A clickable include of an article opens its interactive page: loaded behind a progress dialog
 * until the page says it has loaded, sharing through the app's share dialog, and an error screen
 * whose retry loads the page again.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualJournalismJobTest {

    private static final String PAGE = "http://localhost:18091/api/pages/vj/flood-map.app.html#";

    @Test
    public void theInteractivePageLoadsSharesAndRetries() throws Exception {
        ItemContent article = ServedContent.get("/news/world-70000001");
        ItemInclude include = new ItemInclude();
        include.setClickable(true);
        include.setContentUrl(PAGE);
        ItemActivity reading = Robolectric.buildActivity(ItemActivity.class).get();
        new ItemActions(reading).openInclude(article, include, null);
        Intent intent = shadowOf(reading).getNextStartedActivity();

        try (ActivityController<VisualJournalismActivity> controller = Program.launch(VisualJournalismActivity.class, intent)) {
            VisualJournalismActivity activity = controller.get();
            WebView web = activity.findViewById(R.id.webView);
            ShadowWebView page = shadowOf(web);
            assertEquals(PAGE, page.getLastLoadedUrl());
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());

            assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "bbcnewsapp://visualjournalism/pageloaded"));
            assertFalse(progress.isShowing());

            page.getWebViewClient().shouldOverrideUrlLoading(web, "bbcnewsapp://visualjournalism/share?title=Flood%20map&text=See%20the%20map");
            Program.settle(() -> true, 0);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            ShareDialog share = (ShareDialog) fragment.getChildFragmentManager().findFragmentByTag("share");
            Intent shared = share.getArguments().getParcelable("INTENT");
            assertEquals("See the map \nhttp://localhost:18091/news/world-70000001", shared.getStringExtra(Intent.EXTRA_TEXT));

            page.getWebViewClient().onReceivedError(web, -2, "host lookup", PAGE);
            Program.settle(() -> true, 0);
            View error = activity.findViewById(R.id.errorLinearLayout);
            assertEquals(View.VISIBLE, error.getVisibility());
            activity.findViewById(R.id.error_retry).performClick();
            assertTrue(progress.isShowing());
            assertEquals(PAGE, page.getLastLoadedUrl());
        }
    }
}
