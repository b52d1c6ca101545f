/*
 * Serves a policy with the kill switch on and a user message that cannot be continued past, then
 * opens the search screen against it. The property is set and the server started before the test's
 * application starts, and it is cleared after the class so that later classes get the plain
 * policy. The test waits for the message dialog, checks its text and buttons, searches and sees no
 * results, then quits through the dialog.
 */
package bbc.mobile.news.v3.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.testing.Program;
import bbc.mobile.news.v3.ui.search.SearchActivity;

/**
 * A policy served with the kill switch and a message the user may not continue past: the screen
 * in front shows the message with only a quit button, which closes it, and the switched-off
 * endpoints are not asked (a search finds nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class KillSwitchJobTest {

    @BeforeClass
    public static void serveAPolicyWithTheKillSwitch() throws Exception {
        System.setProperty("standin.policy", "{\"version\":4,\"killSwitch\":true,"
                + "\"userMessage\":{\"text\":\"This version no longer works.\",\"canContinue\":false}}");
        // up before the application starts, which asks for the policy
        Program.startServer();
    }

    @AfterClass
    public static void serveThePlainPolicyAgain() {
        System.clearProperty("standin.policy");
    }

    @Test
    public void theKillSwitchStopsRequestsAndItsMessageOnlyLetsTheUserQuit() throws Exception {
        try (ActivityController<SearchActivity> controller = Program.launch(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class))) {
            SearchActivity activity = controller.get();
            // The message fragment is added only once the policy has been fetched, so the test
            // waits for its tag instead of looking once.
            assertTrue(Program.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("userMessage") != null, 10000));
            UserMessageDialogFragment message = (UserMessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userMessage");
            // getDialog stays null until the fragment has created its dialog, so the looper is run
            // briefly again.
            Program.settle(() -> message.getDialog() != null, 1000);
            AlertDialog dialog = (AlertDialog) message.getDialog();
            assertEquals("This version no longer works.", shadowOf(dialog).getMessage().toString());
            // With canContinue false the neutral button is not shown, leaving the negative button,
            // clicked below, as the way out.
            assertFalse(dialog.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());

            ((TextView) activity.findViewById(R.id.search)).setText("timetable");
            // Typing the query is enough to search; the no-results text shows that nothing came
            // back while the kill switch is on.
            assertTrue(Program.settle(() -> Program.screenText(activity).contains("No results for \"timetable\""), 10000));

            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Quitting through the dialog finishes the activity behind it.
            assertTrue(Program.settle(activity::isFinishing, 1000));
        }
    }
}
