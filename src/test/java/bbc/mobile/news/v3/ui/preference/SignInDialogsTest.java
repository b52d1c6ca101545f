/*
 * Drives the settings fragment's sign-in callbacks directly while the injector's sign-in provider
 * reports itself unavailable. SettingsActivity is launched, its SettingsFragment is found in
 * R.id.content, and each dialog is found by its fragment tag. onSignOut shows the sign-out
 * question straight away, and confirming it leaves the provider signed out. onSignIn and
 * onSignInFailed show nothing until the activity is paused and resumed, after which both dialogs
 * are present. Closing the sign-in dialog removes it and leaves the failure message showing.
 */
package bbc.mobile.news.v3.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.fragments.signin.SignInDialogFragment;
import bbc.mobile.news.v3.testing.Program;

/**
 * Sign-in is off in this build, so the settings screen offers none; the dialogs its sign-in entry
 * would lead to still follow what the entry reports: the sign-in dialog (closed by its button) and
 * the failure message once the screen is back in front, the sign-out question at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogsTest {

    @Test
    public void signInIsNotOfferedAndItsDialogsFollowWhatTheEntryReports() throws Exception {
        try (ActivityController<SettingsActivity> controller = Program.launch(SettingsActivity.class,
                SettingsActivity.getStartIntent(RuntimeEnvironment.getApplication()))) {
            SettingsActivity activity = controller.get();
            SettingsActivity.SettingsFragment settings = (SettingsActivity.SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.content);
            FragmentManager fragments = activity.getFragmentManager();
            // With the provider unavailable, the fragment has no preference under the sign-in key,
            // so findPreference returns null.
            assertFalse(((BBCNewsApp) activity.getApplication()).getInjector().getSignInProvider().isAvailable());
            assertNull(settings.findPreference(settings.getString(R.string.pref_key_sign_in)));

            settings.onSignOut();
            // The dialog fragment is added by a fragment transaction, so the test waits for its
            // tag to appear before reading its dialog.
            Program.settle(() -> fragments.findFragmentByTag("SettingsFragmentSIGN_OUT_DIALOG") != null, 2000);
            AlertDialog signOut = (AlertDialog) ((DialogFragment) fragments.findFragmentByTag("SettingsFragmentSIGN_OUT_DIALOG")).getDialog();
            assertEquals("Sign out?", shadowOf(signOut).getTitle().toString());
            // Confirming the question signs the user out, so the provider must then report nobody
            // signed in.
            signOut.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Program.settle(() -> !signOut.isShowing(), 2000);
            assertFalse(((BBCNewsApp) activity.getApplication()).getInjector().getSignInProvider().isSignedIn());

            settings.onSignIn();
            settings.onSignInFailed();
            // Runs pending main-thread work once, so the null check below reflects the two calls
            // above and not a transaction still queued.
            Program.settle(() -> true, 0);
            assertNull(fragments.findFragmentByTag("SettingsFragmentSIGN_IN_DIALOG"));
            // Pausing and resuming brings the screen back to the front, which is when the
            // held-back dialogs are shown.
            controller.pause().resume();
            Program.settle(() -> fragments.findFragmentByTag("SettingsFragmentSIGN_IN_DIALOG") != null
                    && fragments.findFragmentByTag("SettingsFragmentSIGN_IN_FAILED_DIALOG") != null, 2000);
            SignInDialogFragment signIn = (SignInDialogFragment) fragments.findFragmentByTag("SettingsFragmentSIGN_IN_DIALOG");
            // The sign-in dialog is closed through the close button in its own view, not through
            // the dialog API.
            signIn.getView().findViewById(R.id.wt_close_button).performClick();
            assertTrue(Program.settle(() -> fragments.findFragmentByTag("SettingsFragmentSIGN_IN_DIALOG") == null, 2000));
            AlertDialog failed = (AlertDialog) ((DialogFragment) fragments.findFragmentByTag("SettingsFragmentSIGN_IN_FAILED_DIALOG")).getDialog();
            // Only the first sentence of the message is checked, so any text after it may change.
            assertTrue(shadowOf(failed).getMessage().toString().startsWith("Signing in failed."));
        }
    }
}
