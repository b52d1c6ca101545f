package uk.co.quarator.smpan.domainEvents;

/**
 * Announced when play is pressed after an error, to load the media again.
 */
public final class TryAgainEvent {
}
