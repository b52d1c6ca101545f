/*
 * Renders the KickerContainerLongTextNullBadgePreview sample (no badge, long kicker) inside
 * BillboardPromoPlugin.BillboardTheme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

class BillboardThemedKickerContainerB {
    @Composable
    fun content() {
        BillboardPromoPlugin.BillboardTheme {
            // Composed as the theme block's content, so the theme wraps the whole sample.
            KickerContainerLongTextNullBadgePreview.instance.content()
        }
    }

    companion object {
        val instance = BillboardThemedKickerContainerB()
    }
}
