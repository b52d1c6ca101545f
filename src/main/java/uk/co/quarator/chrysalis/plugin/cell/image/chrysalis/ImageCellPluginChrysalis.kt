package uk.co.quarator.chrysalis.plugin.cell.image.chrysalis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.databinding.ImageItemLayoutBinding
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.model.ImageCellViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink
import uk.co.quarator.rubik.plugin.ui.showImage
import uk.co.quarator.rubik.plugin.ui.showText

/**
 * An image with its caption and credit; a tap follows the image's link.
 */
class ImageCellPluginChrysalis @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        ImageItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            .apply { setCellPadding(dimensionResolver) }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        val image = content as Image
        val model = ImageCellViewModel(image.source, image.metadata?.caption, image.metadata?.copyrightText, image.link)
        with(ImageItemLayoutBinding.bind(view)) {
            imageItem.showImage(image)
            imageItemCaption.showText(model.caption)
            imageItemBadge.showText(model.copyright)
        }
        // The link is set on the root view, so a tap anywhere in the cell follows it.
        view.setLink(model.link, events)
    }
}
