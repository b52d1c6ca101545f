/*
 * Renders Topic with "Topic title" as both its text and its content description, bordered, with
 * 16.dp passed positionally and an empty trailing lambda.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object TopicTitlePlainLambda {
    @Composable
    fun Content() {
        Topic(
            topic = "Topic title",
            hasBorder = true,
            16.dp,
            contentDescription = "Topic title"
        ) {}
    }
}
