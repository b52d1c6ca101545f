/*
 * Builds the player for MP3 playback by overriding the parent factory's creation hook. It wraps a
 * new SimpleExoPlayer together with a media source factory that turns each URI into a progressive
 * source.
 */
package uk.co.quarator.smpan.playeradapter

import android.content.Context

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import uk.co.quarator.smpan.annotation.ExoplayerAdapterUnpublished
import uk.co.quarator.smpan.playeradapter.mediasourcefactory.DefaultMp3MediaSourceFactory

@ExoplayerAdapterUnpublished
open class ExoPlayerV2Mp3PlayerFactory : ExoPlayerV2PlayerFactory() {
    override fun createNarrowedExoPlayer(context: Context): NarrowedExoPlayer {

        // The DefaultTrackSelector is created fresh here, so each player gets its own track
        // selection state.
        val player = ExoPlayerFactory.newSimpleInstance(context, DefaultTrackSelector())

        return ExoPlayerV2Player(player, DefaultMp3MediaSourceFactory(context))
    }
}
