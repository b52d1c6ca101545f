/*
 * Builds a ConstraintLayout as wide as its parent and as tall as its content, with the media
 * layout inflated into it, and hides the plain caption view once at creation. Binding hands the
 * item's media and the layout's container to the injected smpMediaPlayer. The rich text caption
 * and its two side lines then show only when a caption exists, and caption link taps go to the
 * events observer as ItemClickEvent with the caption view.
 */
package uk.co.quarator.rubik.media_new.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.MediaWithRichText
import uk.co.quarator.rubik.mediaplayer.SMPMediaPlayer
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.media_new.databinding.RubikMediaLayoutBinding

/**
 * A video or audio item in the media player, with its styled caption beneath, whose links open
 * where they lead.
 */
class MediaCellPlugin @Inject constructor(private val smpMediaPlayer: SMPMediaPlayer) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        ConstraintLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Inflating with this as parent attaches the layout's views to the new
            // ConstraintLayout, where bind finds them again.
            RubikMediaLayoutBinding.inflate(LayoutInflater.from(context), this)
            // Hidden once here; bind never touches this view, so only the rich text caption can
            // show.
            findViewById<View>(R.id.media_item_caption).isVisible = false
        }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // The cast throws ClassCastException if any other Content type is bound with this plugin.
        val item = content as MediaWithRichText
        with(RubikMediaLayoutBinding.bind(view)) {
            // Loads the media into this cell's container on every bind.
            smpMediaPlayer.load(mediaViewContainer, item.media)
            // The caption view and both side lines share one condition, so they show and hide
            // together.
            mediaRichTextCaption.isVisible = item.caption != null
            mediaItemVerticalLineLeft.isVisible = item.caption != null
            mediaItemVerticalLineRight.isVisible = item.caption != null
            item.caption?.let { caption ->
                mediaRichTextCaption.render(caption) { events.onNext(PluginItemEvent.ItemClickEvent(it, mediaRichTextCaption)) }
            }
        }
    }
}
