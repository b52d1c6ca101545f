/*
 * Composes TitleBadgeKickerContainer with the first sample badge and the short kicker "KICKER". It
 * applies no theme of its own.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

class KickerContainerPreviewA {
    @Composable
    fun content() {
        TitleBadgeKickerContainer(
            TitleBadgeKickerContainerPreviews.firstSampleBadge,
            "KICKER",
        )
    }

    companion object {
        val instance = KickerContainerPreviewA()
    }
}
