/*
 * Lets at most one resolution result through to the wrapped callback. The constructor listens for
 * stop and load events. Either one, or the first result, sets cancelled and unregisters both
 * consumers, after which results are ignored.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * Passes on one resolution result, unless playback was stopped or other media loaded while it was
 * being resolved: then the late result is dropped.
 */
public final class SelfCancellingMediaResolutionCallback implements MediaResolutionCallback {

    private final MediaResolutionCallback callback;
    private final EventBus eventBus;
    /**
     * Never reset, so once it is set both result methods do nothing.
     */
    private boolean cancelled;
    /**
     * The bus hands a new consumer the current load at once; only later loads count.
     */
    private boolean registered;

    private final EventBus.Consumer<StopInvokedEvent> stopConsumer = new EventBus.Consumer<StopInvokedEvent>() {
        @Override
        public void invoke(StopInvokedEvent event) {
            cancel();
        }
    };

    private final EventBus.Consumer<PlaybackSelectionDelegate.LoadInvokedEvent> loadConsumer = new EventBus.Consumer<PlaybackSelectionDelegate.LoadInvokedEvent>() {
        @Override
        public void invoke(PlaybackSelectionDelegate.LoadInvokedEvent event) {
            if (registered) {
                cancel();
            }
        }
    };

    public SelfCancellingMediaResolutionCallback(MediaResolutionCallback callback, EventBus eventBus) {
        this.callback = callback;
        this.eventBus = eventBus;
        eventBus.register(StopInvokedEvent.class, stopConsumer);
        eventBus.register(PlaybackSelectionDelegate.LoadInvokedEvent.class, loadConsumer);
        // Set after both registrations, so the load handed over by register does not cancel at
        // once.
        registered = true;
    }

    private void cancel() {
        cancelled = true;
        eventBus.unregister(StopInvokedEvent.class, stopConsumer);
        eventBus.unregister(PlaybackSelectionDelegate.LoadInvokedEvent.class, loadConsumer);
    }

    @Override
    public void mediaResolved(ContentConnections connections) {
        if (!cancelled) {
            // Cancelling before forwarding also drops any second result, even one raised from
            // inside the wrapped callback.
            cancel();
            callback.mediaResolved(connections);
        }
    }

    @Override
    public void mediaResolutionFailed(SMPError error) {
        if (!cancelled) {
            cancel();
            // Failure is forwarded under the same rule: only if nothing cancelled first.
            callback.mediaResolutionFailed(error);
        }
    }
}
