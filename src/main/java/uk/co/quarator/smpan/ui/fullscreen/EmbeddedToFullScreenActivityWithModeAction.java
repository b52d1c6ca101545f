package uk.co.quarator.smpan.ui.fullscreen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * Shows the player's playout window over the whole screen of the activity the player is in, in
 * the theme given, until the player leaves full screen or back is pressed.
 */
public final class EmbeddedToFullScreenActivityWithModeAction implements UINavigationController.EmbeddedToFullScreenAction,
        UINavigationController.FullScreen {

    private final Context context;
    private SMPUserInterface userInterface;
    private Dialog dialog;

    public EmbeddedToFullScreenActivityWithModeAction(Context context) {
        this.context = context;
    }

    /**
     * The player whose window is shown; it must be set before going full screen.
     */
    public void setUserInterface(SMPUserInterface userInterface) {
        this.userInterface = userInterface;
        userInterface.fullScreenNavigationController().addFullScreenListener(this);
    }

    @Override
    public void applyTheme(SMPTheme smpTheme) {
        final FrameLayout container = new FrameLayout(context);
        final PlayoutWindow playoutWindow = userInterface.playoutWindow();
        playoutWindow.attach(container);
        dialog = smpTheme != null && smpTheme.getStyleResourceId() != 0
                ? new Dialog(context, smpTheme.getStyleResourceId()) : new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(container);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                playoutWindow.detach(container);
                dialog = null;
                userInterface.fullScreenNavigationController().navigateBack();
            }
        });
        dialog.show();
    }

    @Override
    public void onEnterFullScreen() {
    }

    @Override
    public void onExitFullScreen() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
