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

/**
 * Logs every statistics callback as a line prefixed "AVStats " and reports nothing elsewhere.
 */
public class LoggingAVStatisticsProvider implements AVStatisticsProvider {

    public AndroidLogger logger = new AndroidLogger();

    @Override
    public void a() {
        logger.a(createLogMessage("trackOpenConnection"));
    }

    @Override
    public void a(MediaProgress mediaProgress) {
        logger.a(createLogMessage("updateProgress " + mediaProgress));
    }

    @Override
    public void b() {
        logger.a(createLogMessage("playbackStoppedOrPaused"));
    }

    @Override
    public void c() {
        logger.a(createLogMessage("trackPlayInitiated"));
    }

    @Override
    public void b(MediaProgress mediaProgress) {
        logger.a(createLogMessage("trackPaused " + mediaProgress));
    }

    @Override
    public void c(MediaProgress mediaProgress) {
        logger.a(createLogMessage("trackResumed " + mediaProgress));
    }

    @Override
    public void a(MediaPosition mediaPosition, MediaPosition mediaPosition1, Map<String, String> customParams) {
        // Logs both positions as "from to to".
        logger.a(createLogMessage("trackScrub " + mediaPosition + " to " + mediaPosition1));
    }

    @Override
    public void a(MediaProgress mediaProgress, Map<String, String> customParams) {
        // Only the event name is logged; progress and custom params are dropped.
        logger.a(createLogMessage("trackEnd"));
    }

    @NonNull
    private Logger.LogMessage createLogMessage(final String stringMessage) {
        return new Logger.LogMessage() {
            @Override
            public String a() {
                return "AVStats " + stringMessage;
            }
        };
    }

    /**
     * This callback logs nothing.
     */
    @Override
    public void a(String expectedPlayerName, String expectedPlayerVersion, MediaContentIdentifier contentVpid, MediaContentEpisodePid episodePid) {

    }

}
