/*
 * Renders ImageGradientExpanded with layoutDirection set to LayoutDirection.Rtl, leaving any other
 * argument at its default.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

import androidx.compose.ui.unit.LayoutDirection

internal object ImageGradientExpandedRtl {
    @Composable
    fun renderRtlGradient() {
        ImageGradientExpanded(layoutDirection = LayoutDirection.Rtl)
    }
}
