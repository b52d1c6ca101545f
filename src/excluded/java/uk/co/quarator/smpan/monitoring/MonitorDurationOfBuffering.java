/*
 * Measures each buffering spell from the moment buffering starts and reports it as
 * "timeToBuffer.recovered" or "timeToBuffer.failed", depending on whether playing or a fatal error
 * comes first. Only the buffering consumer is registered up front. Each buffering event stamps the
 * start time and arms the other two consumers. Whichever of those fires first disarms both and
 * records the current time minus that start. The start timestamp is the only state the three
 * consumers share.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.FatalErrorListenerAdapter;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateBuffering;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

final class MonitorDurationOfBuffering {
    private final EventBus.Consumer<StatePlaying> playingConsumer;
    private final EventBus.Consumer<StateBuffering> bufferingConsumer;

    private TimeStamp bufferingStart;
    private final EventBus.Consumer<FatalErrorListenerAdapter.FatalErrorInvokedEvent> failedConsumer;

    MonitorDurationOfBuffering(final Clock clock, final MonitoringClient monitoringClient, final EventBus eventBus) {
        playingConsumer = new EventBus.Consumer<StatePlaying>() {
            @Override
            public void invoke(StatePlaying state) {

                // Both outcome consumers are removed, so a fatal error after recovery cannot also
                // be recorded against the same spell.
                eventBus.unregister(FatalErrorListenerAdapter.FatalErrorInvokedEvent.class, failedConsumer);
                eventBus.unregister(StatePlaying.class, this);

                TimeStamp duration = clock.now().minus(bufferingStart);
                monitoringClient.recordDuration("timeToBuffer.recovered", duration);
            }

        };

        bufferingConsumer = new EventBus.Consumer<StateBuffering>() {

            @Override
            public void invoke(StateBuffering stateBuffering) {
                // A second buffering event before the spell ends moves the start forward, so the
                // duration counts from the latest one.
                bufferingStart = clock.now();

                eventBus.register(StatePlaying.class, playingConsumer);
                eventBus.register(FatalErrorListenerAdapter.FatalErrorInvokedEvent.class, failedConsumer);
            }

        };

        // The playing and buffering consumers read this field only when they run, which is after
        // the constructor has assigned it.
        failedConsumer = new EventBus.Consumer<FatalErrorListenerAdapter.FatalErrorInvokedEvent>() {
            @Override
            public void invoke(FatalErrorListenerAdapter.FatalErrorInvokedEvent fatalErrorInvokedEvent) {
                eventBus.unregister(FatalErrorListenerAdapter.FatalErrorInvokedEvent.class, this);
                eventBus.unregister(StatePlaying.class, playingConsumer);

                TimeStamp duration = clock.now().minus(bufferingStart);
                monitoringClient.recordDuration("timeToBuffer.failed", duration);
            }
        };

        // This registration comes last, so a buffering event can only arrive once all three
        // consumers exist.
        eventBus.register(StateBuffering.class, bufferingConsumer);
    }
}
