/*
 * Renders TitleBadgeKickerContainer with the shared preview title badge and a null kicker,
 * covering the no-kicker case.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

internal object TitleBadgeKickerNullKickerLambda {
    @Composable
    fun render() =
        TitleBadgeKickerContainer(TitleBadgeKickerContainerPreviews.titleBadge, null)
}
