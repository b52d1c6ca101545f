package uk.co.quarator.smpan.ui.subtitle;

/**
 * Space kept below the subtitles while the controls cover the bottom of the video.
 */
public interface SubtitlesSpacerScene {

    void raiseSubtitles();

    void lowerSubtitles();
}
