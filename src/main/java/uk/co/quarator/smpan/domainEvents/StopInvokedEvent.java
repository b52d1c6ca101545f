package uk.co.quarator.smpan.domainEvents;

/**
 * Announced when playback is told to stop.
 */
public final class StopInvokedEvent {
}
