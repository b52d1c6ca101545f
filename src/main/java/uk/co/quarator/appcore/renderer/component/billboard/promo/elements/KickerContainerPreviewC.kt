/*
 * Composes TitleBadgeKickerContainer with the third sample badge and the short kicker "KICKER". It
 * applies no theme of its own.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

class KickerContainerPreviewC {
    @Composable
    fun content() {
        TitleBadgeKickerContainer(
            TitleBadgeKickerContainerPreviews.thirdSampleBadge,
            "KICKER",
        )
    }

    companion object {
        val instance = KickerContainerPreviewC()
    }
}
