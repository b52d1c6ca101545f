package uk.co.quarator.rubik.plugin.util.image

import uk.co.quarator.appcore.renderer.atoms.image.support.closestSupportedWidth
import uk.co.quarator.appcore.renderer.atoms.image.support.transformUrlWith
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod

/**
 * The image URL at the width closest to imageWidth that the sizing method offers: the width token
 * (or a legacy URL's {width}) is replaced; a URL without width is kept.
 */
fun String.transform(imageWidth: Int, sizingMethod: ImageSizingMethod): String = when (sizingMethod) {
    is SpecificWidthsMethod ->
        replace(sizingMethod.widthToken, (sizingMethod.widths.closestSupportedWidth(imageWidth) ?: imageWidth).toString())
    is LegacyMethod -> transformUrlWith(imageWidth, sizingMethod.supportedWidths)
    NoWidthMethod -> this
}
