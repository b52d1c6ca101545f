/*
 * Composes TitleBadgeKickerContainer with the first sample badge and a long kicker string. The
 * string's own text says it should not wrap to a third line.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

class KickerContainerLongKickerPreview {
    @Composable
    fun content() {
        TitleBadgeKickerContainer(
            TitleBadgeKickerContainerPreviews.firstSampleBadge,
            "KICKER SHOULD NOT WRAP TO A THIRD LINE, EVEN IF IT IS VERY, VERY, VERY LONG.",
        )
    }

    companion object {
        val instance = KickerContainerLongKickerPreview()
    }
}
