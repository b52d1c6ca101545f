/*
 * Renders the text content container preview inside BillboardPromoPlugin.BillboardTheme, reaching
 * it through the shared textContentContainerPreviewLambda value rather than directly.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object BillboardThemedTextLambda {
    @Composable
    fun render() =
        BillboardPromoPlugin.BillboardTheme { textContentContainerPreviewLambda() }
}
