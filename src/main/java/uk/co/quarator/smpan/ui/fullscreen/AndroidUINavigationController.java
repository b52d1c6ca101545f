/*
 * Holds a single full-screen flag, sets it in showFullScreenOnly and clears it in navigateBack,
 * which popToRoot and showEmbedded both call, and tells registered listeners of each change.
 * Entering full screen notifies the listeners first and then hands a theme to the action that puts
 * the window on screen. Leaving only notifies the listeners, so any taking down of the full-screen
 * window is done by them.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.ui.SMPTheme;

/**
 * Keeps track of whether the player is full screen and tells listeners when that changes. Going
 * full screen is left to the action given.
 */
public final class AndroidUINavigationController implements UINavigationController {

    private final EmbeddedToFullScreenAction embeddedToFullScreenAction;
    private final List<FullScreen> fullScreenListeners = new ArrayList<>();
    /**
     * Guards both transitions, so repeated enter or exit calls do nothing and listeners hear each
     * real change once.
     */
    private boolean fullScreen;
    private SMPTheme presentation;

    public AndroidUINavigationController(EmbeddedToFullScreenAction embeddedToFullScreenAction) {
        this.embeddedToFullScreenAction = embeddedToFullScreenAction;
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void popToRoot() {
        navigateBack();
    }

    @Override
    public void navigateBack() {
        if (fullScreen) {
            fullScreen = false;
            // Iterates over a copy, so a listener may add or remove listeners while it is being
            // notified without disturbing the loop.
            for (FullScreen listener : new ArrayList<>(fullScreenListeners)) {
                listener.onExitFullScreen();
            }
        }
    }

    @Override
    public void showFullScreenOnly(SMPTheme smpTheme) {
        if (!fullScreen) {
            fullScreen = true;
            for (FullScreen listener : new ArrayList<>(fullScreenListeners)) {
                listener.onEnterFullScreen();
            }
            // A theme passed in wins. With null, the one stored by setPresentation is used, and
            // that may itself be null.
            embeddedToFullScreenAction.applyTheme(smpTheme != null ? smpTheme : presentation);
        }
    }

    @Override
    public void showEmbedded(SMPTheme smpTheme) {
        navigateBack();
    }

    @Override
    public void setPresentation(SMPTheme smpTheme) {
        presentation = smpTheme;
    }

    @Override
    public void addFullScreenListener(FullScreen fullScreen) {
        if (fullScreen != null) {
            fullScreenListeners.add(fullScreen);
        }
    }

    @Override
    public void removeFullScreenListener(FullScreen fullScreen) {
        fullScreenListeners.remove(fullScreen);
    }
}
