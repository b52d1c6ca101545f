/*
 * Two composable lambdas render the billboard promo plugin with fixed preview data, one full and
 * one with long text, each through a default renderer built by the builder.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.accessibility

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPreviewData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl

/**
 * A new plugin and renderer are created on each invocation, so the two previews share no state.
 */
val fullBillboardPreviewLambda: @Composable () -> Unit = {
    BillboardPromoPlugin().Composable(
        BillboardPromoPreviewData.fullBillboardPromoData,
        AppCoreRendererImpl.Builder().build()
    )
}

val longTextBillboardPreviewLambda: @Composable () -> Unit = {
    BillboardPromoPlugin().Composable(
        BillboardPromoPreviewData.longTextBillboardPromoData,
        AppCoreRendererImpl.Builder().build()
    )
}
