/*
 * Runs the app's top-level screen with an accessibility service switched on and rating counters
 * already past the served policy's thresholds, then answers both start prompts. Class-level setup
 * puts a policy with the rating prompt into a system property and starts the server before any
 * test runs, and class tear-down clears the property again. The test accepts the accessible-mode
 * offer and checks both of its stored flags. It then finds the rating dialog among the shown
 * dialogs, accepts it, and checks the store intent it starts and the rater's "dontshowagain" flag.
 */
package bbc.mobile.news.v3.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.accessibility.AccessibilityManager;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.testing.Program;

/**
 * The prompts of the main screen's start: with a system accessibility service on, the offer of
 * the accessible mode, whose answer is kept; and, once the policy's days and launches have
 * passed, the prompt to rate the app, whose "rate" opens the app's page in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPromptsJobTest {

    @BeforeClass
    public static void serveAPolicyWithTheRatingPrompt() throws Exception {
        // The rating thresholds are 3 days and 5 uses; the test's rater counters below sit at 4
        // days and 4 launches, so the days are past and the uses are one short of 5.
        System.setProperty("standin.policy", "{\"appRatingPrompt\":{\"enabled\":true,\"daysUntilPrompt\":3,"
                + "\"usesUntilPrompt\":5,\"remindPeriod\":7,\"remindLaunches\":3}}");
        // up before the application starts, which asks for the policy
        Program.startServer();
    }

    @AfterClass
    public static void serveThePlainPolicyAgain() {
        System.clearProperty("standin.policy");
    }

    @Test
    public void theStartOffersTheAccessibleModeAndAsksForARating() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow's setEnabled makes the accessibility manager report itself enabled, which is
        // what the accessible-mode offer depends on here.
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        long now = System.currentTimeMillis();
        // The app's own first launch is 10 days back, well beyond the policy's 3 days.
        SharedPreferencesManager.setAppFirstLaunch(now - TimeUnit.DAYS.toMillis(10));
        SharedPreferences rater = app.getSharedPreferences("apprater", 0);
        // The rater keeps its counters in the "apprater" file; commit writes them synchronously,
        // so they are in place before the activity is launched.
        rater.edit().putLong("launch_count", 4).putLong("date_firstlaunch", now - TimeUnit.DAYS.toMillis(4)).commit();

        try (ActivityController<TopLevelActivity> controller = Program.launch(TopLevelActivity.class,
                new Intent(app, TopLevelActivity.class))) {
            TopLevelActivity activity = controller.get();
            // The offer arrives as a fragment some time after the start, so the test waits up to
            // 5000 ms for it to appear in the fragment manager.
            Program.settle(() -> activity.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof AccessibleModeDialogFragment), 5000);
            // The offer is looked up by type and accepted through its positive button.
            AccessibleModeDialogFragment offer = (AccessibleModeDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof AccessibleModeDialogFragment).findFirst().get();
            ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Program.settle(() -> true, 0);
            assertTrue(SharedPreferencesManager.getAccessibilityModeEnabled());
            assertTrue(SharedPreferencesManager.hasAccessibilityPromptBeenShown());

            // If several shown dialogs match, the loop keeps the last one whose positive button
            // reads "Rate it now".
            AlertDialog rating = null;
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && "Rate it now".contentEquals(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText())) {
                    rating = (AlertDialog) dialog;
                }
            }
            rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Program.settle(() -> true, 0);
            // getNextStartedActivity removes each intent as it returns it, so the loop skips every
            // non-VIEW start until the store intent is reached.
            Intent store = shadowOf(activity).getNextStartedActivity();
            while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) {
                store = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
            // Accepting the rating sets "dontshowagain", so the prompt is not offered again.
            assertTrue(rater.getBoolean("dontshowagain", false));
        }
    }
}
