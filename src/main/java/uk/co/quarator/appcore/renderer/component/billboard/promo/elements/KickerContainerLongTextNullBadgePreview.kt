/*
 * Composes TitleBadgeKickerContainer with a null badge and the same long kicker string. This
 * combines the no-badge case with long text.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

class KickerContainerLongTextNullBadgePreview {
    @Composable
    fun content() {
        TitleBadgeKickerContainer(
            null,
            "KICKER SHOULD NOT WRAP TO A THIRD LINE, EVEN IF IT IS VERY, VERY, VERY LONG.",
        )
    }

    companion object {
        val instance = KickerContainerLongTextNullBadgePreview()
    }
}
