/*
 * Callback contract for a playback statistics sink. initialise takes player name, version and
 * content identifiers. Six of the ten track methods carry a MediaProgress snapshot; loading,
 * prepared, play-started and seek do not.
 */
package uk.co.quarator.smpan.stats.av;

import java.util.Map;

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Receives audio/video playback statistics: what plays, and when it starts, pauses, resumes,
 * buffers, seeks, ends or fails.
 */
public interface AVStatisticsProvider {

    void initialise(String playerName, String playerVersion, MediaContentIdentifier mediaContentIdentifier,
                    MediaContentEpisodePid mediaContentEpisodePid);

    void trackLoading();

    void trackProgress(MediaProgress mediaProgress);

    void trackPrepared();

    void trackPlayStarted();

    void trackBuffering(MediaProgress mediaProgress);

    void trackPaused(MediaProgress mediaProgress);

    void trackResumed(MediaProgress mediaProgress);

    /**
     * Seek receives the two positions instead of a progress snapshot. Like trackEnded, it also
     * takes a map of custom parameters.
     */
    void trackSeek(MediaPosition fromPosition, MediaPosition toPosition, Map<String, String> customParameters);

    void trackEnded(MediaProgress mediaProgress, Map<String, String> customParameters);

    void trackError(MediaProgress mediaProgress);
}
