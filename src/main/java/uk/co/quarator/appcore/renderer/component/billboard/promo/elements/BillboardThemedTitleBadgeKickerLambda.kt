/*
 * Renders TitleBadgeKickerContainerLambda inside BillboardPromoPlugin.BillboardTheme, so this
 * title badge and kicker preview appears with the billboard theme applied.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

internal object BillboardThemedTitleBadgeKickerLambda {
    @Composable
    fun render() =
        BillboardPromoPlugin.BillboardTheme { TitleBadgeKickerContainerLambda() }
}
