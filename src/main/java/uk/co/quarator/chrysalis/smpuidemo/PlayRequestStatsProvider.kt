/*
 * Lets the demo give the player a statistics provider that records nothing. Every lifecycle
 * callback, from initialise through loading, progress, seek, end and error, accepts its arguments
 * and discards them.
 */
package uk.co.quarator.chrysalis.smpuidemo

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

// Every callback does nothing (the tree's AVStatisticsProvider has no default implementations)
class PlayRequestStatsProvider : AVStatisticsProvider {
    /**
     * All parameters are nullable, so calls with a missing player name, version or content
     * identifiers are accepted without complaint.
     */
    override fun initialise(playerName: String?, playerVersion: String?, mediaContentIdentifier: MediaContentIdentifier?, mediaContentEpisodePid: MediaContentEpisodePid?) = Unit
    override fun trackLoading() = Unit
    override fun trackProgress(mediaProgress: MediaProgress?) = Unit
    override fun trackPrepared() = Unit
    override fun trackPlayStarted() = Unit
    override fun trackBuffering(mediaProgress: MediaProgress?) = Unit
    override fun trackPaused(mediaProgress: MediaProgress?) = Unit
    override fun trackResumed(mediaProgress: MediaProgress?) = Unit
    /**
     * Custom parameters passed on seek and end are also ignored, so none of them reach any
     * statistics backend.
     */
    override fun trackSeek(fromPosition: MediaPosition?, toPosition: MediaPosition?, customParameters: Map<String, String>?) = Unit
    override fun trackEnded(mediaProgress: MediaProgress?, customParameters: Map<String, String>?) = Unit
    override fun trackError(mediaProgress: MediaProgress?) = Unit
}
