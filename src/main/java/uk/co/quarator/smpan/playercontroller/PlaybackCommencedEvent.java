package uk.co.quarator.smpan.playercontroller;

/**
 * Announced when the first frames of newly prepared media start playing.
 */
public final class PlaybackCommencedEvent {
}
