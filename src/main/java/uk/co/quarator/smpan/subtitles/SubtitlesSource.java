package uk.co.quarator.smpan.subtitles;

/**
 * Shows or hides subtitles in the attached subtitles holder.
 */
public interface SubtitlesSource {

    void showSubtitles();

    void hideSubtitles();
}
