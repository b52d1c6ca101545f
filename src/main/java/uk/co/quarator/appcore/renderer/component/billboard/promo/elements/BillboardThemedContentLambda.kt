/*
 * Renders the content container preview inside BillboardPromoPlugin.BillboardTheme, reaching it
 * through the shared contentContainerPreviewLambda value rather than directly.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object BillboardThemedContentLambda {
    @Composable
    fun render() =
        BillboardPromoPlugin.BillboardTheme { contentContainerPreviewLambda() }
}
