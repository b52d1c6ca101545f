/*
 * Composes TitleBadgeKickerContainer with a null badge and the short kicker "KICKER". This covers
 * the case where no badge is given.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

class KickerContainerDefaultPreview {
    @Composable
    fun content() {
        TitleBadgeKickerContainer(
            null,
            "KICKER",
        )
    }

    companion object {
        val instance = KickerContainerDefaultPreview()
    }
}
