package uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.model

import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * An image as its cell shows it: the image, its caption and credit, and where a tap leads.
 */
data class ImageCellViewModel(
    val image: Image.Source,
    val caption: String?,
    val copyright: String?,
    val link: Link?
) : CellViewModel
