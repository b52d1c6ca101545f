/*
 * Builds a policy user message from JSON with the app's Gson setup and shows it in a
 * UserMessageDialogFragment. The fragment is added to a bare FragmentActivity under the tag
 * "userMessage", and each test then checks the dialog's buttons and what they do. With canContinue
 * false the dialog cannot be cancelled, its neutral button is not shown, and its negative "Quit"
 * button finishes the activity. With canContinue true, either the neutral button or back closes
 * the dialog and leaves the activity running. Each test idles the main looper after acting, so
 * posted dismiss and finish work has run before anything is asserted.
 */
package bbc.mobile.news.v3.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.app.PolicyModel;

/**
 * The policy's user message: a message the user may not continue past is the kill switch.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMessageDialogFragmentTest {

    @Test
    public void aMessageThatForbidsContinuingOnlyOffersQuitAndQuitClosesTheScreen() {
        FragmentActivity activity = show("{\"text\":\"This version no longer works.\",\"canContinue\":false}");
        UserMessageDialogFragment fragment = (UserMessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userMessage");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();

        // Not cancelable means back or an outside touch cannot bypass the message.
        assertFalse(fragment.isCancelable());
        // The neutral button, the way to continue, exists but is not shown.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
        assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the posted work of the click before the activity's finishing state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMessageThatAllowsContinuingIsDismissedWithOk() {
        FragmentActivity activity = show("{\"text\":\"Welcome to the new app.\",\"canContinue\":true}");
        UserMessageDialogFragment fragment = (UserMessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userMessage");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is closed while the activity stays open, so the user carries on in the app.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMessageThatAllowsContinuingIsDismissedWithBack() {
        FragmentActivity activity = show("{\"text\":\"Welcome to the new app.\",\"canContinue\":true}");
        UserMessageDialogFragment fragment = (UserMessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userMessage");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();

        // Back on a cancelable dialog cancels it, which closes it in the same way as the button
        // does.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    private static FragmentActivity show(String userMessageJson) {
        // The app's own Gson builder is used, so the JSON fields map onto the model as they do in
        // the app.
        PolicyModel.UserMessage message = GsonUtils.getGsonBuilder().create().fromJson(userMessageJson, PolicyModel.UserMessage.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(UserMessageDialogFragment.newInstance(message), "userMessage")
                .commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
