/*
 * Renders TextContentContainer once with fixed sample text and a live title badge, giving
 * textContentContainerPreviewLambda something to show.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType

internal object TextContentContainerPreviewLambda {
    @Composable
    fun render() {
        // Arguments are named, so their order here need not match TextContentContainer's parameter
        // order.
        TextContentContainer(
            titleBadge = TitleBadge(
                type = TitleBadgeType.Live,
                title = "LIVE"
            ),
            kicker = "KICKER",
            title = "The billboard title is here!",
            callToAction = "Watch the full episode"
        )
    }
}
