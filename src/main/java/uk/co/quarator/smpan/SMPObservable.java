/*
 * Declares the paired add and remove registrations through which the player reports its events,
 * with one callback interface for each kind of event. Data events such as progress, metadata,
 * encoding, subtitles and errors have their own listener types. The player states are nested under
 * PlayerState, so a caller can register for a single state without hearing the others. Each remove
 * method takes the same listener type as its add, so the object that was added is the one to pass
 * back when removing it.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaEncodingMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * What the player tells its listeners: the state it enters and leaves, progress, metadata,
 * encoding, subtitles and errors. A listener added while its state holds is told at once.
 */
public interface SMPObservable {

    void addProgressListener(ProgressListener progressListener);

    void removeProgressListener(ProgressListener progressListener);

    /**
     * Stopped-state listeners go through the Stopping pair of methods, not a pair named after the
     * state.
     */
    void addStoppingListener(PlayerState.Stopped stopped);

    void removeStoppingListener(PlayerState.Stopped stopped);

    void addPlayingListener(PlayerState.Playing playing);

    void removePlayingListener(PlayerState.Playing playing);

    void addPausedListener(PlayerState.Paused paused);

    void removePausedListener(PlayerState.Paused paused);

    void addErrorListener(ErrorListener errorListener);

    void removeErrorListener(ErrorListener errorListener);

    void addEndedListener(PlayerState.Ended ended);

    void removeEndedListener(PlayerState.Ended ended);

    void addMetadataListener(MetadataListener metadataListener);

    void removeMetadataListener(MetadataListener metadataListener);

    void addLoadingListener(PlayerState.Loading loading);

    void removeLoadingListener(PlayerState.Loading loading);

    void addSubtitlesStatusListener(SubtitlesStatusListener subtitlesStatusListener);

    /**
     * The remove name is spelled Subtitle, while the add name is spelled Subtitles; both take the
     * same listener type.
     */
    void removeSubtitleStatusListener(SubtitlesStatusListener subtitlesStatusListener);

    void addMediaEncodingListener(MediaEncodingListener mediaEncodingListener);

    void removeMediaEncodingListener(MediaEncodingListener mediaEncodingListener);

    void addUnpreparedListener(PlayerState.Unprepared unprepared);

    void removeUnpreparedListener(PlayerState.Unprepared unprepared);

    /**
     * Error-state listeners are registered apart from ErrorListener, so a caller can hear about
     * errors without following state changes, or the other way round.
     */
    void addErrorStateListener(PlayerState.Error error);

    void removeErrorStateListener(PlayerState.Error error);

    interface ProgressListener {
        void progressUpdate(MediaProgress mediaProgress);
    }

    interface MetadataListener {
        void metadataUpdated(MediaMetadata mediaMetadata);
    }

    interface ErrorListener {
        void onError(SMPError error);
    }

    interface MediaEncodingListener {
        void mediaEncodingUpdated(MediaEncodingMetadata mediaEncodingMetadata);
    }

    /**
     * There are three separate callbacks rather than one flag, so a listener can tell subtitles
     * being switched off from subtitles being unavailable.
     */
    interface SubtitlesStatusListener {
        void subtitlesOn();

        void subtitlesOff();

        void subtitlesUnavailable();
    }

    /**
     * Each state has its own single-purpose interface, added and removed through its own pair of
     * methods above.
     */
    interface PlayerState {

        interface Unprepared {
            void unprepared();
        }

        /**
         * Only Loading and Playing also report leaving the state, so a listener can undo work it
         * began on entry; the other states report entry only.
         */
        interface Loading {
            void loading();

            void leavingLoading();
        }

        interface Playing {
            void playing();

            void leavingPlaying();
        }

        interface Paused {
            void paused();
        }

        interface Stopped {
            void stopped();
        }

        interface Ended {
            void ended();
        }

        /**
         * The error state carries the SMPError as well, the same type that ErrorListener receives.
         */
        interface Error {
            void error(SMPError error);
        }
    }
}
