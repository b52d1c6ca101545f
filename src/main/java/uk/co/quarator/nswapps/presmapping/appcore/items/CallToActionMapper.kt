/*
 * Maps a call-to-action banner into a one-element list holding a banner component, converting each
 * button through the context's link mapper and using theme spacing above and below.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CallToActionBannerData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.CallToActionBanner
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext

class CallToActionMapper (private val mappingContext: MappingContext) {
    fun map(contentItem: CallToActionBanner) =
        listOf<Content>(CallToActionBannerData(contentItem.title,
            contentItem.subtitle, contentItem.buttons.map { mappingContext.linkMapper().mapButton(it) }, Spacing.Theme, Spacing.Theme))
}
