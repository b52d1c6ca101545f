/*
 * Contract for moving the player between embedded and full-screen presentation with a given theme,
 * for navigating back, and for notifying FullScreen listeners when full screen is entered or left.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import uk.co.quarator.smpan.ui.SMPTheme;

public interface UINavigationController {

    boolean isFullScreen();

    void popToRoot();

    void navigateBack();

    void showFullScreenOnly(SMPTheme smpTheme);

    void showEmbedded(SMPTheme smpTheme);

    /**
     * The theme full screen is shown in for the media loaded.
     */
    void setPresentation(SMPTheme smpTheme);

    void addFullScreenListener(FullScreen fullScreen);

    void removeFullScreenListener(FullScreen fullScreen);

    interface FullScreenOnlyAction {
        void applyTheme(SMPTheme smpTheme);
    }

    interface EmbeddedToFullScreenAction {
        void applyTheme(SMPTheme smpTheme);
    }

    /**
     * Listener registered through addFullScreenListener. EmbeddedPlayoutWindowPresenter acts only
     * on onEnterFullScreen.
     */
    interface FullScreen {
        void onEnterFullScreen();

        void onExitFullScreen();
    }
}
