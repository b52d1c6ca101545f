/*
 * Supplies the showcase with one captioned large-promo sample, built on the shared preview promo,
 * image and topic.
 */
package uk.co.quarator.appcore.renderer.component.promo.largepromo

import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.preview.PreviewLastUpdated
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour

class LargePromoPreviewData : PreviewData<PromoData>() {
    /**
     * A one-entry sequence. PromoType.Large takes its arguments by position: the shared image, a
     * description, the shared topic, then null, true and ExpandHorizontally.
     */
    override val values = sequenceOf(
        CaptionedContent(
            PreviewLastUpdated.promo(
                PromoType.Large(
                    PreviewLastUpdated.image,
                    "This is the description of the content that this promo will navigate to when clicked.",
                    PreviewLastUpdated.topic,
                    null,
                    true,
                    Behaviour.ExpandHorizontally,
                ),
            ),
            "Large promo",
        ),
    )
}
