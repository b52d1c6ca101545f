package uk.co.quarator.rubik.mediaplayer

import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation

/**
 * Plays Rubik media in the cells: the media's window (its poster and play button, then the
 * playing media) is embedded in a container, over the one player that the screen's SMPViewModel
 * keeps, so that what plays goes on across the screen's cells.
 */
class SMPMediaPlayer @Inject constructor(
    private val playRequestCreator: SMPPlayRequestCreator,
    private val viewModelFactory: ViewModelFactory
) {
    fun load(container: ViewGroup, media: Media) {
        val smp = ViewModelProvider(container.context.viewModelStoreOwner(), viewModelFactory)[SMPViewModel::class.java].smp
        container.removeAllViews()
        smp.embeddedPlayoutWindow(playRequestCreator.create(media), EmbeddedWindowPresentation(false, ASPECT_RATIO)).attach(container)
    }

    private fun Context.viewModelStoreOwner(): ViewModelStoreOwner =
        this as? ViewModelStoreOwner ?: (this as ContextWrapper).baseContext.viewModelStoreOwner()

    private companion object {
        const val ASPECT_RATIO = 16f / 9f
    }
}
