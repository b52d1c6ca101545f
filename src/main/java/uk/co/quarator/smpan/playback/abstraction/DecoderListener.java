/*
 * Callbacks a decoder uses to report preparation, errors, buffering and playback end.
 */
package uk.co.quarator.smpan.playback.abstraction;

import uk.co.quarator.smpan.playercontroller.PlaybackError;

public interface DecoderListener {
    void onPrepared();

    void onErrorMessage(String message);

    void onPlaybackError(PlaybackError error);

    void onBuffering();

    void onPlaybackEnded();
}
