/*
 * Links audio focus to the SMP player state. Entering the playing state requests focus, and
 * leaving it abandons focus. The system's focus callbacks then pause or resume the player through
 * handleFocusChange.
 */
package uk.co.quarator.smpan.audio;

import android.media.AudioManager;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;

public final class AudioFocusController {

    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    private final SMP smp;

    /**
     * Construct an audio focus controller.
     *
     * @param audioFocus audio focus instance
     * @param smp SMP Player instance
     */
    public AudioFocusController(final AudioFocus audioFocus, final SMP smp) {
        this.smp = smp;

        // Stored in a field so that requestFocus and abandonFocus both receive the same listener
        // object.
        focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                handleFocusChange(focusChange);
            }
        };

        smp.addPlayingListener(new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                audioFocus.requestFocus(focusChangeListener);
            }

            @Override
            public void leavingPlaying() {
                audioFocus.abandonFocus(focusChangeListener);
            }
        });
    }

    /**
     * Only full gain and permanent loss change playback. Other codes, such as a transient loss,
     * fall through without any action.
     */
    private void handleFocusChange(int focusChange) {
        // pause playback when focus is lost
        // resume playback when focus is granted
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                smp.play();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                smp.pause();
                break;
        }
    }

}
