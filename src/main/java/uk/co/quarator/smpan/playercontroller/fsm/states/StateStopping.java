/*
 * Transient state that shuts playback down on entry and at once hands over to a new
 * StateUnprepared. It sets no FSM actions, registers no producers, and reports the progress
 * captured just before the decoder was stopped.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateStopping extends State {

    private MediaProgress progress;
    private final PlayerController playerController;
    private final EventBus eventBus;

    public StateStopping(PlayerController playerController, EventBus eventBus) {
        this.playerController = playerController;
        this.eventBus = eventBus;
    }

    @Override
    public void registerProducers() {
    }

    @Override
    public final void onEnter() {
        Decoder decoder = playerController.getDecoder();
        // With no decoder these steps are skipped and progress keeps its previous value, null if
        // never set, but the transition below still happens. Otherwise progress is read and the
        // stop listener is told before decoder.stop(), while the decoder is still running.
        if(decoder != null) {
            progress = decoder.getProgress();
            playerController.stopListener.onStopping();
            decoder.stop();
            playerController.releaseDecoder();

        }
        playerController.fsm.transitionTo(new StateUnprepared(playerController, eventBus));
    }

    @Override
    public void unregisterProducers() {
    }

    @Override
    public final MediaProgress getMediaProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return "Stopping";
    }
}
