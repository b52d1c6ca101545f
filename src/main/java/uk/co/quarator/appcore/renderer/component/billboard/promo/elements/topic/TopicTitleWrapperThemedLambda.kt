/*
 * Wraps TopicLambdas.topicTitlePlain in BillboardTheme, so it shows the bordered "Topic title"
 * sample under the billboard theme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

object TopicTitleWrapperThemedLambda {
    @Composable
    fun Content() {
        BillboardPromoPlugin.BillboardTheme(TopicLambdas.topicTitlePlain)
    }
}
