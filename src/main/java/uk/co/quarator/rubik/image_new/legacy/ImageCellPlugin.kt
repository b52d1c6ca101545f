package uk.co.quarator.rubik.image_new.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.ImageWithRichText
import uk.co.quarator.rubik.image_new.databinding.RubikNewImageLayoutBinding
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.setLink
import uk.co.quarator.rubik.plugin.ui.showImage
import uk.co.quarator.rubik.plugin.ui.showText

/**
 * An image with its styled caption, edge to edge; the caption's links and a tap on the image open
 * where they lead.
 */
class ImageCellPlugin @Inject constructor() : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        ConstraintLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Inflating with this as parent attaches the layout's views to the new
            // ConstraintLayout; bind later finds them again through the binding.
            RubikNewImageLayoutBinding.inflate(LayoutInflater.from(context), this)
        }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // The cast throws ClassCastException if any other Content type is bound with this plugin.
        val item = content as ImageWithRichText
        with(RubikNewImageLayoutBinding.bind(view)) {
            imageItem.showImage(item.image)
            imageItem.setLink(item.image.link, events)
            imageItemBadge.showText(item.image.metadata?.copyrightText)
            // The caption view and both side lines share one condition, so they appear and
            // disappear together.
            imageRichTextCaption.isVisible = item.caption != null
            imageItemVerticalLineLeft.isVisible = item.caption != null
            imageItemVerticalLineRight.isVisible = item.caption != null
            // Renders only when a caption exists; each caption link tap becomes an ItemClickEvent
            // with the caption view as its source.
            item.caption?.let { caption ->
                imageRichTextCaption.render(caption) { events.onNext(PluginItemEvent.ItemClickEvent(it, imageRichTextCaption)) }
            }
        }
    }
}
