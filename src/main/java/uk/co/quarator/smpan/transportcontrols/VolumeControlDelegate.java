/*
 * Turns a volume request into a VolumeInvoked announcement on the event bus, and leaves the
 * handling to whatever consumers are registered for that type.
 */
package uk.co.quarator.smpan.transportcontrols;

import uk.co.quarator.eventbus.EventBus;

public class VolumeControlDelegate {

    private final EventBus eventBus;

    public VolumeControlDelegate(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void invokeVolume() {
        eventBus.announce(new VolumeInvoked());
    }

    /**
     * Carries no data; the event type alone is the message.
     */
    public static class VolumeInvoked {}
}
