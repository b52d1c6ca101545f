package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.Surface;

import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

/**
 * The video area of a playout window.
 */
public interface PlayoutWindowScene {

    void hideBufferingSpinner();

    void showBufferingSpinner();

    void addInteractionListener(InteractionListener interactionListener);

    /**
     * Taps stop showing or hiding the controls until unpause.
     */
    void pause();

    void unpause();

    SubtitlesHolder getSubtitlesHolder();

    void addHideTransportPanelListener(ButtonEvent hideTransportPanelListener);

    void addShowTransportPanelListener(ButtonEvent showTransportPanelListener);

    void setSurfaceStateListener(SurfaceStateListener surfaceStateListener);

    void setAspectRatio(float widthHeightRatio);

    void setScaleType(PlaybackMode scaleType);

    /**
     * Told when a touch on the window starts and ends.
     */
    interface InteractionListener {
        void interactionStarted();

        void interactionEnded();
    }

    interface SurfaceStateListener {
        void surfaceAvailable(Surface surface);

        void surfaceDestroyed(Surface surface);
    }
}
