/*
 * Turns media-resolution failures arriving on an EventBus into a FatalErrorInvokedEvent and keeps
 * the causing SMPError as payload. A resolver error and an exhausted-CDN event both store the
 * error and then announce the event. A stop, or a state transition whose previous state is
 * StateError, clears the stored error. All four consumers are registered in init, so an instance
 * listens as soon as it is constructed.
 */
package uk.co.quarator.smpan

import uk.co.quarator.eventbus.EventBus
import uk.co.quarator.smpan.annotation.SMPKeep
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent

@SMPUnpublished
@SMPKeep
class FatalErrorListenerAdapter(eventBus: EventBus) {

    /**
     * Null until a fatal event arrives, and set back to null on stop or on leaving the error
     * state.
     */
    private var fatalErrorPayload: SMPError? = null

    private val stopInvokedConsumer = object: EventBus.Consumer<StopInvokedEvent> {
        override fun invoke(event: StopInvokedEvent) {
            fatalErrorPayload = null
        }
    }

    private val leavingErrorStateConsumer = object: EventBus.Consumer<StateTransitionEvent> {
        override fun invoke(event: StateTransitionEvent) {
            if (event.previousState is StateError) {
                fatalErrorPayload = null
            }
        }
    }

    private val mediaResolverErrorConsumer = object: EventBus.Consumer<MediaResolverErrorEvent> {
        override fun invoke(event: MediaResolverErrorEvent) {
            invokeFatalErrorListeners(event.smpError, eventBus)
        }
    }

    private val availableCDNsExhaustedEventConsumer = object: EventBus.Consumer<AvailableCDNsExhaustedEvent> {
        override fun invoke(event: AvailableCDNsExhaustedEvent) {
            invokeFatalErrorListeners(event.smpError, eventBus)
        }
    }

    /**
     * A later fatal error overwrites the earlier payload, and the announced event carries no data
     * itself.
     */
    private fun invokeFatalErrorListeners(errorMessage: SMPError, eventBus: EventBus) {
        fatalErrorPayload = errorMessage
        eventBus.announce(FatalErrorInvokedEvent())
    }

    init {
        eventBus.register(StopInvokedEvent::class.java, stopInvokedConsumer)
        eventBus.register(MediaResolverErrorEvent::class.java, mediaResolverErrorConsumer)
        eventBus.register(AvailableCDNsExhaustedEvent::class.java, availableCDNsExhaustedEventConsumer)
        eventBus.register(StateTransitionEvent::class.java, leavingErrorStateConsumer)
    }

    /**
     * Has no fields; it only signals that a fatal error was recorded.
     */
    class FatalErrorInvokedEvent
}
