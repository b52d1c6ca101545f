/*
 * Wraps TopicLambdas.topicNoBorderPlain in BillboardTheme, so it shows the borderless Topic under
 * the billboard theme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

object TopicSubtitleThemedLambda {
    @Composable
    fun Content() {
        BillboardPromoPlugin.BillboardTheme(TopicLambdas.topicNoBorderPlain)
    }
}
