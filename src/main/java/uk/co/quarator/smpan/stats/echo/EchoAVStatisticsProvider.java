/*
 * Turns player lifecycle callbacks into Echo AVActions calls. initialise has to come first: it
 * sets the player name and version and hands Echo a Media object that carries the content and
 * episode ids. Later track calls report positions in milliseconds. Loading, progress and prepared
 * are not forwarded. Play start, resume and the end of a seek go out as play events, and errors go
 * out as pauses.
 */
package uk.co.quarator.smpan.stats.echo;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;
import uk.co.quarator.echo.interfaces.AVActions;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;

public final class EchoAVStatisticsProvider implements AVStatisticsProvider {
    private AVActions avActions;
    /**
     * Optional template. initialise takes it through getClone each time, then sets the ids on the
     * result. When it is null, the media is built as on-demand video.
     */
    private Media media;

    public EchoAVStatisticsProvider(AVActions avActions) {
        this.avActions = avActions;
    }

    /**
     * Reports the given media (its kind, version, producer and name) in place of on-demand video.
     */
    public EchoAVStatisticsProvider(AVActions avActions, Media media) {
        this(avActions);
        this.media = media;
    }

    @Override
    public void initialise(String playerName, String playerVersion, MediaContentIdentifier mediaContentIdentifier, MediaContentEpisodePid mediaContentEpisodePid) {
        // Without given media, every item is reported as on-demand video, whatever the content is.
        Media media = this.media != null ? this.media.getClone() : new Media(MediaAvType.VIDEO, MediaConsumptionMode.ON_DEMAND);
        // Both identifiers are turned into strings, so neither may be null, or toString throws a
        // NullPointerException.
        media.setVpId(mediaContentIdentifier.toString());
        media.setEpisodeId(mediaContentEpisodePid.toString());
        avActions.setPlayerName(playerName);
        avActions.setPlayerVersion(playerVersion);
        // Called last, so the media Echo receives already has both ids set.
        avActions.setMedia(media);
    }

    @Override
    public void trackLoading() {
    }

    @Override
    public void trackProgress(MediaProgress mediaProgress) {
    }

    @Override
    public void trackPrepared() {
    }

    @Override
    public void trackPlayStarted() {
        // A new play is always reported at position 0 with no custom parameters.
        avActions.avPlayEvent(0, new HashMap<String, String>());
    }

    @Override
    public void trackBuffering(MediaProgress mediaProgress) {
        // Null progress, before any progress event, is reported as position 0 rather than dropped.
        avActions.avBufferEvent(mediaProgress != null ? mediaProgress.positionInMilliseconds() : 0, new HashMap<String, String>());
    }

    @Override
    public void trackPaused(MediaProgress mediaProgress) {
        // Unlike buffering and error, pause and resume read the position directly, so they need a
        // non-null progress.
        avActions.avPauseEvent(mediaProgress.positionInMilliseconds(), new HashMap<String, String>());
    }

    @Override
    public void trackResumed(MediaProgress mediaProgress) {
        avActions.avPlayEvent(mediaProgress.positionInMilliseconds(), new HashMap<String, String>());
    }

    @Override
    public void trackSeek(MediaPosition fromPosition, MediaPosition toPosition, Map<String, String> map) {
        // The casts need the caller's map to be a HashMap, or they throw a ClassCastException. A
        // seek goes out as two events that share the map: a seek from 10000 ms to 40000 ms sends
        // avSeekEvent(10000) and then avPlayEvent(40000).
        avActions.avSeekEvent(fromPosition.toMilliseconds(), (HashMap<String, String>) map);
        avActions.avPlayEvent(toPosition.toMilliseconds(), (HashMap<String, String>) map);
    }

    @Override
    public void trackEnded(MediaProgress mediaProgress, Map<String, String> map) {
        // With no known progress, the end event is not sent at all.
        if (mediaProgress != null) {
            avActions.avEndEvent(mediaProgress.positionInMilliseconds(), (HashMap<String, String>) map);
        }
    }

    @Override
    public void trackError(MediaProgress mediaProgress) {
        // An error is reported to Echo as a pause at the last known position, or 0 when none is known.
        avActions.avPauseEvent(mediaProgress != null ? mediaProgress.positionInMilliseconds() : 0, new HashMap<String, String>());
    }
}
