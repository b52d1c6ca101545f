/*
 * Supplies the showcase with one captioned small-promo sample, built on the shared preview promo,
 * image and topic.
 */
package uk.co.quarator.appcore.renderer.component.promo.smallpromo

import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.preview.PreviewLastUpdated
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour

class SmallPromoPreviewData : PreviewData<PromoData>() {
    /**
     * PromoType.Small takes the shared image and topic, then null and ExpandHorizontally, by
     * position.
     */
    override val values = sequenceOf(
        CaptionedContent(
            PreviewLastUpdated.promo(PromoType.Small(PreviewLastUpdated.image, PreviewLastUpdated.topic, null, Behaviour.ExpandHorizontally)),
            "Small promo",
        ),
    )
}
