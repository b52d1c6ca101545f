/*
 * Renders TitleBadgeKickerContainer with the shared preview title badge and an overlong kicker
 * string, to show how a long kicker wraps.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

internal object TitleBadgeKickerLongKickerLambda {
    @Composable
    fun render() =
        TitleBadgeKickerContainer(
            TitleBadgeKickerContainerPreviews.titleBadge,
            "KICKER SHOULD NOT WRAP TO A THIRD LINE, EVEN IF IT IS VERY, VERY, VERY LONG."
        )
}
