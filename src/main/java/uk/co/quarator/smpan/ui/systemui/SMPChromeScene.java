package uk.co.quarator.smpan.ui.systemui;

/**
 * The controls over the video, shown and hidden together.
 */
public interface SMPChromeScene {

    void showControls();

    void hideControls();
}
