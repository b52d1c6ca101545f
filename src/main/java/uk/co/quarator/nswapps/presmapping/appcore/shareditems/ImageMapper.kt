package uk.co.quarator.nswapps.presmapping.appcore.shareditems

import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImageWithAspectRatio
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.ImageSizingMethod

/**
 * Images keep their URL; the widths they are served at come from their sizing method.
 */
class ImageMapper {
    /**
     * Null for an image that is served at one width only.
     */
    fun mapImageSizingMethodToAppCoreWidths(sizingMethod: ImageSizingMethod): List<Int>? = when (sizingMethod) {
        is ImageSizingMethod.SpecificWidths -> sizingMethod.widths
        is ImageSizingMethod.Legacy -> sizingMethod.supportedWidths
        ImageSizingMethod.NoWidth -> null
    }

    fun mapToBillboardImageOptional(image: Image?) = image?.let {
        BillboardPromoData.BillboardImage(BillboardPromoData.BillboardImage.Source(it.source.url, widths(it)))
    }

    fun mapToPromoImage(image: Image?) = image?.let {
        PromoImage(it.source.url, PromoImage.Metadata(widths(it), PromoImage.Metadata.PromoAspectRatioData(it.source.aspectRatio)))
    }

    /**
     * The image at the given aspect ratio, or a blank of that ratio when there is none.
     */
    fun mapToPromoImageWithAspectRatioOrDefault(image: Image?, aspectRatio: Float): PromoImageWithAspectRatio =
        image?.let { PromoImageWithAspectRatio.Default(it.source.url, PromoImageWithAspectRatio.Metadata(aspectRatio, widths(it))) }
            ?: PromoImageWithAspectRatio.Blank(aspectRatio)

    private fun widths(image: Image) = mapImageSizingMethodToAppCoreWidths(image.source.sizingMethod).orEmpty()
}
