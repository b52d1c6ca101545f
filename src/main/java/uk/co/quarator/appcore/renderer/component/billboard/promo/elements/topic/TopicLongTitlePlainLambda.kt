/*
 * Renders Topic with a sentence-length string, with a border, 16.dp as the third argument and an
 * empty trailing lambda.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object TopicLongTitlePlainLambda {
    @Composable
    fun Content() {
        // The same string is passed as topic and contentDescription, so edit both together to keep
        // the spoken text in step with the shown text.
        Topic(
            topic = "Topic title should not truncate, even if it is long.",
            hasBorder = true,
            16.dp,
            contentDescription = "Topic title should not truncate, even if it is long."
        ) {}
    }
}
