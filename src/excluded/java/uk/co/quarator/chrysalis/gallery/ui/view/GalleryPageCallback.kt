/*
 * Keeps one background colour per gallery page and blends the root view's background between
 * neighbouring pages while the pager scrolls. The colour list is restored from saved state, or
 * filled with 30 default colours, once the owner reaches ON_CREATE. addColour then fills in
 * reported colours, and saveState writes the list back. On page selection it refreshes the caption
 * and has the motion layout look up the current image.
 */
package uk.co.quarator.chrysalis.gallery.ui.view

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.animation.ArgbEvaluatorCompat
import uk.co.quarator.chrysalis.gallery.R
import uk.co.quarator.chrysalis.gallery.model.ColourPayload
import uk.co.quarator.chrysalis.gallery.ui.adapter.GalleryAdapter

@Suppress("MagicNumber")
internal class GalleryPageCallback(
    private val viewPager2: ViewPager2,
    private val rootView: GalleryMotionLayout,
    private val caption: TextView,
    private val registryOwner: SavedStateRegistryOwner,
    @ColorInt private val defaultColour: Int = ContextCompat.getColor(rootView.context, R.color.midnight_black)
) : ViewPager2.OnPageChangeCallback(), SavedStateRegistry.SavedStateProvider {

    @ColorInt
    private lateinit var colours: MutableList<Int>

    /**
     * Ensures the first colour to arrive for a valid position sets the background before any
     * scroll has happened.
     */
    private var awaitingInitialColour = true

    init {
        registryOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->

            if (event == Lifecycle.Event.ON_CREATE) {
                val registry = registryOwner.savedStateRegistry
                registry.registerSavedStateProvider(KEY_PROVIDER_RESTORE, this)
                val state = registry.consumeRestoredStateForKey(KEY_PROVIDER_RESTORE)
                // The list size fixes which positions can ever hold a colour: 30 unless a saved
                // list was restored.
                colours = state?.getIntegerArrayList(KEY_COLOURS)?.toMutableList() ?: MutableList(DEFAULT_SIZE) { defaultColour }
            }
        })
    }

    fun addColour(colourPayload: ColourPayload) {
        // Only a slot still holding the default is overwritten, so each page keeps its first
        // reported colour. Positions past the end give null and are ignored, e.g. position 35 when
        // size is 30.
        if (colours.getOrNull(colourPayload.position) == defaultColour) {
            colours[colourPayload.position] = colourPayload.colour
        }
        if (awaitingInitialColour && colourPayload.position in colours.indices) {
            rootView.setBackgroundColor(colours[colourPayload.position])
            awaitingInitialColour = false
        }
    }

    private val argbEvaluator = ArgbEvaluatorCompat()

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        runCatching {
            val imageCount = viewPager2.adapter?.itemCount ?: 0
            // On the last page or last colour slot the colour is used as is. Otherwise it is
            // blended: position 2 at offset 0.25 is a quarter of the way from colours[2] to
            // colours[3].
            if (position >= imageCount - 1 || position >= colours.size - 1) {
                rootView.setBackgroundColor(colours[position])
            } else {
                val newColour = argbEvaluator.evaluate(positionOffset, colours[position], colours[position + 1]).toInt()
                rootView.setBackgroundColor(newColour)
            }
        }.onFailure {
            // Any failure inside the block, such as a position past the colour list, falls back to
            // the default colour.
            rootView.setBackgroundColor(defaultColour)
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        rootView.findCurrentImage()

        (viewPager2.adapter as? GalleryAdapter)?.let { adapter ->
            val image = adapter.currentList.getOrNull(position)

            val captionText = image?.caption ?: ""
            // An empty or missing caption gets a transparent background, so no dark strip shows
            // without text.
            caption.setBackgroundResource(
                if (captionText.isEmpty()) android.R.color.transparent
                else R.color.transparent_ebon
            )
            caption.text = captionText 
        }
    }

    override fun saveState(): Bundle {
        // Saved under KEY_COLOURS so that consumeRestoredStateForKey in the ON_CREATE observer can
        // rebuild the same list.
        return bundleOf(KEY_COLOURS to (colours as ArrayList<Int>))
    }

    companion object {
        private const val KEY_PROVIDER_RESTORE = "provider"
        private const val KEY_COLOURS = "colours"
        private const val DEFAULT_SIZE = 30
    }
}
