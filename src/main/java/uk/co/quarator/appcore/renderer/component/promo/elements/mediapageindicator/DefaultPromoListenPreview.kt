/*
 * Shows a large audio indicator built by DefaultPromoMediaPageIndicator from a whole AVTypeData,
 * its "Listen" label included, plus a 40-second Duration, instead of the separate colours and
 * description the other previews pass.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.mediapageindicator

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.Duration

@Suppress("VariableNaming")
internal object DefaultPromoListenPreview {
    @Composable
    fun content() {
        DefaultPromoMediaPageIndicator(
            type = MediaPageIndicatorType.Large,
            avType = AVTypeData(type = AVTypeData.AVType.Audio, label = "Listen"),
            durationData = Duration("0:40", "40 seconds")
        )
    }

    /**
     * Wraps content() in a composable lambda so callers can pass it as a slot value.
     */
    val instance = @Composable { content() }
}
