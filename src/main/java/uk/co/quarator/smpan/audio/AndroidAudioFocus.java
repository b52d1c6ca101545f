/*
 * Asks the AudioManager it is given for lasting, full focus on the music stream, and gives focus
 * back. The same listener object must be passed to both calls, because abandoning focus is matched
 * by listener.
 */
package uk.co.quarator.smpan.audio;

import android.media.AudioManager;

public final class AndroidAudioFocus implements AudioFocus {

    private final AudioManager audioManager;

    public AndroidAudioFocus(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void requestFocus(AudioManager.OnAudioFocusChangeListener listener) {
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void abandonFocus(AudioManager.OnAudioFocusChangeListener listener) {
        audioManager.abandonAudioFocus(listener);
    }
}
