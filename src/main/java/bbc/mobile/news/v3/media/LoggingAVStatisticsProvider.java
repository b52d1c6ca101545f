/*
 * Player statistics provider that writes each playback event to the Android log instead of
 * reporting it. Each callback builds a label, adding the progress or the two seek positions where
 * given, and logs it with the prefix "AVStats ". It keeps no state between calls, so the callbacks
 * need no particular order.
 */
package bbc.mobile.news.v3.media;

import android.support.annotation.NonNull;

import java.util.Map;

import uk.co.quarator.smpan.logging.AndroidLogger;
import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;

public class LoggingAVStatisticsProvider implements AVStatisticsProvider {

    /**
     * Public and mutable, so another AndroidLogger can be swapped in.
     */
    public AndroidLogger logger = new AndroidLogger();

    @Override
    public void trackLoading() {
        // The logged labels do not always match the method names: this one writes
        // trackOpenConnection, trackPrepared writes playbackStoppedOrPaused, and trackSeek writes
        // trackScrub. Search the logs by these labels.
        logger.log(createLogMessage("trackOpenConnection"));
    }

    @Override
    public void trackProgress(MediaProgress mediaProgress) {
        logger.log(createLogMessage("updateProgress " + mediaProgress));
    }

    @Override
    public void trackPrepared() {
        logger.log(createLogMessage("playbackStoppedOrPaused"));
    }

    @Override
    public void trackPlayStarted() {
        logger.log(createLogMessage("trackPlayInitiated"));
    }

    @Override
    public void trackBuffering(MediaProgress mediaProgress) {
        logger.log(createLogMessage("trackBuffering " + mediaProgress));
    }

    @Override
    public void trackPaused(MediaProgress mediaProgress) {
        logger.log(createLogMessage("trackPaused " + mediaProgress));
    }

    @Override
    public void trackResumed(MediaProgress mediaProgress) {
        logger.log(createLogMessage("trackResumed " + mediaProgress));
    }

    @Override
    public void trackSeek(MediaPosition mediaPosition, MediaPosition mediaPosition1, Map<String, String> customParams) {
        // Logs the from and to positions through their toString; customParams are ignored.
        logger.log(createLogMessage("trackScrub " + mediaPosition + " to " + mediaPosition1));
    }

    @Override
    public void trackEnded(MediaProgress mediaProgress, Map<String, String> customParams) {
        // Logs only the label; the progress and customParams are dropped.
        logger.log(createLogMessage("trackEnd"));
    }

    @Override
    public void trackError(MediaProgress mediaProgress) {
        logger.log(createLogMessage("trackError " + mediaProgress));
    }

    @NonNull
    private Logger.LogMessage createLogMessage(final String stringMessage) {
        return new Logger.LogMessage() {
            @Override
            public String createLogMessage() {
                return "AVStats " + stringMessage;
            }
        };
    }

    @Override
    public void initialise(String expectedPlayerName, String expectedPlayerVersion, MediaContentIdentifier contentVpid, MediaContentEpisodePid episodePid) {

    }

}
