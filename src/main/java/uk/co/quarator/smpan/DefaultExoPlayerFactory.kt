/*
 * Default player factory, creating each ExoPlayer through ExoPlayer.Factory.newInstance.
 */
package uk.co.quarator.smpan

import com.google.android.exoplayer.ExoPlayer
import uk.co.quarator.smpan.playercontroller.BBCExoPlayerFactory

class DefaultExoPlayerFactory : BBCExoPlayerFactory {
    override fun createExoPlayer(): ExoPlayer {
        return ExoPlayer.Factory.newInstance(3)
    }
}
