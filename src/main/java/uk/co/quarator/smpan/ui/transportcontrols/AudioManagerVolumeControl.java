/*
 * Brings up the system volume panel for the music stream without changing its level: ADJUST_SAME
 * leaves the volume as it is, and FLAG_SHOW_UI shows the platform's volume UI.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import android.content.Context;
import android.media.AudioManager;

import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;

/**
 * Shows the system's media volume control.
 */
public final class AudioManagerVolumeControl implements VolumeControlScene {

    private final AudioManager audioManager;

    public AudioManagerVolumeControl(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void showVolumeControl() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }
}
