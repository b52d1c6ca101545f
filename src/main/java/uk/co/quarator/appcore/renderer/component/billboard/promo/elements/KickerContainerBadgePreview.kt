/*
 * Composes TitleBadgeKickerContainer with the second sample badge and the short kicker "KICKER".
 * It applies no theme of its own.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

class KickerContainerBadgePreview {
    @Composable
    fun content() {
        TitleBadgeKickerContainer(
            TitleBadgeKickerContainerPreviews.secondSampleBadge,
            "KICKER",
        )
    }

    companion object {
        val instance = KickerContainerBadgePreview()
    }
}
