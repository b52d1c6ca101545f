/*
 * Exposes the with- and without-vignette preview render calls as composable lambda values that
 * callers can pass around as content.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.runtime.Composable

val withoutVignettePreviewLambda: @Composable () -> Unit = {
    BillboardPromoExpandedWithoutVignettePreview.renderWithoutVignettePreview()
}

val withVignettePreviewLambda: @Composable () -> Unit = {
    BillboardPromoExpandedWithVignettePreview.renderWithVignettePreview()
}
