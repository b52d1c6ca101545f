/*
 * Wraps TopicLambdas.topicLongTitlePlain in BillboardTheme, so it shows the sentence-length Topic
 * under the billboard theme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin

object TopicThemedLambda {
    @Composable
    fun Content() {
        BillboardPromoPlugin.BillboardTheme(TopicLambdas.topicLongTitlePlain)
    }
}
