/*
 * Represents failed playback. It takes a snapshot of the decoder's progress when it is built, then
 * stops and releases the decoder on entry, and afterwards reports only that snapshot. Stop, play
 * and load are the only FSM slots given actions other than StateActionNoOp, and play is routed to
 * StateActionPlayAgain. The state registers no event-bus producer, so both producer hooks are
 * empty.
 */
package uk.co.quarator.smpan.playercontroller.fsm.states;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.fsm.FSM;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionLoading;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionNoOp;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionPlayAgain;
import uk.co.quarator.smpan.playercontroller.fsm.actions.StateActionStop;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public final class StateError extends State {
    private final PlayerController playerController;
    private MediaProgress progress;

    public StateError(PlayerController playerController, EventBus smpEventBus) {
        this.playerController = playerController;
        // Captured in the constructor so the value is kept after onEnter releases the decoder; a
        // decoder must be present when this state is constructed.
        this.progress = playerController.getDecoder().getProgress();
        getFsm().setDecoderErrorAction(new StateActionNoOp());
        getFsm().setSeekAction(new StateActionNoOp());
        getFsm().setDecoderEndedAction(new StateActionNoOp());
        getFsm().setStopAction(new StateActionStop(playerController, smpEventBus));
        getFsm().setDecoderPlayingAction(new StateActionNoOp());
        getFsm().setDecoderBufferingAction(new StateActionNoOp());
        getFsm().setPlayAction(new StateActionPlayAgain(smpEventBus));
        getFsm().setPauseAction(new StateActionNoOp());
        getFsm().setLoadAction(new StateActionLoading(playerController, smpEventBus));
    }

    @Override
    public void registerProducers() {
    }

    @Override
    public final void onEnter() {
        Decoder decoder = playerController.getDecoder();
        // The decoder is stopped while the controller still holds it, and released only
        // afterwards.
        decoder.stop();
        playerController.releaseDecoder();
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
        return "Error";
    }
    public FSM getFsm() {
        return this.playerController.fsm;
    }

}
