/*
 * Renders the default Topic sample: text "Topic", a border, 16.dp and an empty trailing lambda.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object TopicPlainLambda {
    @Composable
    fun Content() {
        // TopicTitleThemedLambda wraps this call through TopicLambdas.topicPlain, so changes here
        // also show in that themed variant.
        Topic(
            topic = "Topic",
            hasBorder = true,
            16.dp,
            contentDescription = "Topic"
        ) {}
    }
}
