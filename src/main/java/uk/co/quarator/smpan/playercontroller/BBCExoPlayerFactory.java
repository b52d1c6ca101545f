/*
 * Creates a new ExoPlayer, one for each decoder that ExoDecoderFactory builds.
 */
package uk.co.quarator.smpan.playercontroller;

import com.google.android.exoplayer.ExoPlayer;

public interface BBCExoPlayerFactory {

    ExoPlayer createExoPlayer();
}
