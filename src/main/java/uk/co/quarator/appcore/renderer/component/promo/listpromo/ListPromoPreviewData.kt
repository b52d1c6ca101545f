/*
 * Supplies the showcase with one captioned list-promo sample, built on the shared preview promo
 * and topic.
 */
package uk.co.quarator.appcore.renderer.component.promo.listpromo

import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.component.promo.preview.PreviewLastUpdated
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour

class ListPromoPreviewData : PreviewData<PromoData>() {
    /**
     * PromoType.List gets the shared topic, null and ExpandHorizontally by position. No image is
     * given, matching the text-only list layout.
     */
    override val values = sequenceOf(
        CaptionedContent(
            PreviewLastUpdated.promo(PromoType.List(PreviewLastUpdated.topic, null, Behaviour.ExpandHorizontally)),
            "List promo",
        ),
    )
}
