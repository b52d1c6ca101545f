/*
 * Lets playback request and give up audio focus, with an Android listener told of focus changes.
 */
package uk.co.quarator.smpan.audio;

import android.media.AudioManager;

public interface AudioFocus {

    void requestFocus(AudioManager.OnAudioFocusChangeListener listener);

    void abandonFocus(AudioManager.OnAudioFocusChangeListener listener);
}
