/*
 * Wraps TopicLambdas.topicPlain in BillboardTheme, so it shows the default bordered "Topic" sample
 * under the billboard theme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

object TopicTitleThemedLambda {
    @Composable
    fun Content() {
        BillboardPromoPlugin.BillboardTheme(TopicLambdas.topicPlain)
    }
}
