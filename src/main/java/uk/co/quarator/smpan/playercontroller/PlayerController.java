package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.CanManageExoPlayer;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;
import uk.co.quarator.smpan.playback.abstraction.DecoderListener;
import uk.co.quarator.smpan.playback.abstraction.MediaEncodingMetadataListener;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateError;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateUnprepared;
import uk.co.quarator.smpan.playercontroller.media.MediaEncodingMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

/**
 * Owns the decoder and the state machine that drives it. Decoder reports go to the state machine,
 * and the states prepare, play and release the decoder through this class.
 */
public final class PlayerController {

    /**
     * Told just before a decoder that has been playing is stopped.
     */
    public interface StopListener {
        void onStopping();
    }

    public final FSM fsm;
    public final PeriodicExecutor periodicExecutor;
    public final Interval progressInterval;
    public final StopListener stopListener;
    /**
     * Whether playback starts as soon as the decoder is prepared.
     */
    public boolean autoplay;

    private final DecoderFactory decoderFactory;
    private final EventBus eventBus;
    private final CanManageExoPlayer decoderHost;
    private Decoder decoder;
    private ResolvedContentUrl contentUrl;
    private MediaPosition startPosition = MediaPosition.fromMilliseconds(0);

    private final DecoderListener decoderListener = new DecoderListener() {
        @Override
        public void onPrepared() {
            fsm.decoderPlaying();
        }

        @Override
        public void onErrorMessage(String message) {
            fsm.decoderError(new PlaybackError(message));
        }

        @Override
        public void onPlaybackError(PlaybackError error) {
            fsm.decoderError(error);
        }

        @Override
        public void onBuffering() {
            fsm.decoderBuffering();
        }

        @Override
        public void onPlaybackEnded() {
            fsm.decoderEnded();
        }
    };

    private final MediaEncodingMetadataListener encodingListener = new MediaEncodingMetadataListener() {
        @Override
        public void onMetadata(MediaEncodingMetadata metaData) {
            eventBus.announce(metaData);
        }
    };

    public PlayerController(DecoderFactory decoderFactory, EventBus eventBus, PeriodicExecutor periodicExecutor,
                            Interval progressInterval, CanManageExoPlayer decoderHost, StopListener stopListener,
                            FSM.TransitionListener transitionListener) {
        this.decoderFactory = decoderFactory;
        this.eventBus = eventBus;
        this.periodicExecutor = periodicExecutor;
        this.progressInterval = progressInterval;
        this.decoderHost = decoderHost;
        this.stopListener = stopListener;
        fsm = new FSM(eventBus, transitionListener);
        // The states expect a decoder to ask for progress from the start, before anything loads.
        decoder = createDecoder();
        eventBus.announce(new MediaProgressEvent(decoder.getProgress()));
        fsm.transitionTo(new StateUnprepared(this, eventBus));
    }

    /**
     * Loads a resolved address, starting at the given position, in whatever state the player is.
     */
    public void load(ResolvedContentUrl contentUrl, MediaPosition startPosition) {
        this.contentUrl = contentUrl;
        this.startPosition = startPosition == null ? MediaPosition.fromMilliseconds(0) : startPosition;
        fsm.load();
    }

    public Decoder getDecoder() {
        return decoder;
    }

    /**
     * Builds a decoder for the loaded address and prepares it.
     */
    public void prepareDecoder() {
        decoder = createDecoder();
        decoder.prepare(contentUrl);
        if (startPosition.toMilliseconds() > 0) {
            decoder.seekTo(startPosition.toMilliseconds());
        }
        decoderHost.setDecoder(decoder);
        eventBus.announce(new MediaProgressEvent(decoder.getProgress()));
    }

    /**
     * The released decoder stays in place, so its last progress can still be read.
     */
    public void releaseDecoder() {
        decoderHost.setDecoder(null);
        decoder.releasePlayer();
    }

    private Decoder createDecoder() {
        Decoder newDecoder = decoderFactory.createDecoder();
        newDecoder.setListener(decoderListener);
        newDecoder.setMetadataListener(encodingListener);
        return newDecoder;
    }

    /**
     * Drops whatever is loaded and goes back to the unprepared state.
     */
    public void resetPlayback() {
        decoder.stop();
        releaseDecoder();
        fsm.transitionTo(new StateUnprepared(this, eventBus));
    }

    public void enterErrorState() {
        fsm.transitionTo(new StateError(this, eventBus));
    }
}
