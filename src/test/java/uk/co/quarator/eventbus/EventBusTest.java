/*
 * Exercises EventBus with two plain event classes, one carrying a position and one empty. The
 * first test checks that a producer gives each new consumer its current value at registration,
 * that announcements reach only consumers of their class, and that removing the producer stops the
 * values. The second checks that a consumer can unregister itself while it is being invoked.
 */
package uk.co.quarator.eventbus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventBusTest {

    static class Progress {
        final int position;

        Progress(int position) {
            this.position = position;
        }
    }

    static class Stopped {
    }

    @Test
    public void consumersGetTheProducersCurrentValueOnRegisteringThenEachAnnouncementOfTheirClass() {
        EventBus bus = new EventBus();
        List<Integer> positions = new ArrayList<>();
        // The producer is called for each new Progress consumer, so that consumer gets 5 at once.
        bus.registerProducer(Progress.class, consumer -> consumer.invoke(new Progress(5)));

        bus.register(Progress.class, event -> positions.add(event.position));
        bus.announce(new Progress(7));
        bus.announce(new Stopped());
        bus.unregisterProducer(Progress.class);
        // Registered after the producer was removed, so it gets no current value; positions stays
        // [5, 7].
        bus.register(Progress.class, event -> positions.add(-event.position));

        assertEquals(java.util.Arrays.asList(5, 7), positions);
    }

    @Test
    public void aConsumerThatUnregistersWhileInvokedIsNotCalledAgain() {
        EventBus bus = new EventBus();
        List<String> calls = new ArrayList<>();
        EventBus.Consumer<Stopped> once = new EventBus.Consumer<Stopped>() {
            @Override
            public void invoke(Stopped event) {
                calls.add("once");
                // Unregistering during dispatch does not stop the other consumer of the same
                // announcement, which still runs.
                bus.unregister(Stopped.class, this);
            }
        };
        bus.register(Stopped.class, once);
        bus.register(Stopped.class, event -> calls.add("always"));

        bus.announce(new Stopped());
        bus.announce(new Stopped());

        assertEquals(java.util.Arrays.asList("once", "always", "always"), calls);
    }
}
