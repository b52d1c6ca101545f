/*
 * Relays every batch of subtitle cues from ExoPlayer's text renderer to each registered listener,
 * in the order they were added.
 */
package uk.co.quarator.smpan.playback.exo

import com.google.android.exoplayer.text.Cue
import com.google.android.exoplayer.text.TextRenderer
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesSource

@SMPUnpublished
class ExoTextRenderer : TextRenderer, ExoSubtitlesSource {
    private val listeners : MutableList<ExoSubtitlesSource.ExoSubtitlesListener> = mutableListOf()

    override fun onCues(cues: List<Cue>) {
        listeners.forEach { listener -> listener.onCues(cues) }
    }

    override fun addListener(exoSubtitlesListener: ExoSubtitlesSource.ExoSubtitlesListener) {

        // Duplicates are kept, so a listener added twice receives each batch of cues twice.
        listeners.add(exoSubtitlesListener)
    }

    override fun removeListener(exoSubtitlesListener: ExoSubtitlesSource.ExoSubtitlesListener) {
        // Removes every copy of the listener, matched by equality.
        listeners.removeAll(setOf(exoSubtitlesListener))
    }

}
