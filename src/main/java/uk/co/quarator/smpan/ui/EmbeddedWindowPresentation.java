package uk.co.quarator.smpan.ui;

/**
 * How the embedded placeholder behaves: whether its play button opens full screen, and the width
 * to height ratio it keeps (0 keeps the ratio of the space it is given).
 */
public final class EmbeddedWindowPresentation {

    public final boolean launchesFullScreen;
    public final float aspectRatio;

    public EmbeddedWindowPresentation(boolean launchesFullScreen, float aspectRatio) {
        this.launchesFullScreen = launchesFullScreen;
        this.aspectRatio = aspectRatio;
    }
}
