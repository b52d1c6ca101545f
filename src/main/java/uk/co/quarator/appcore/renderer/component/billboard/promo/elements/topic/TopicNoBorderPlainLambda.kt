/*
 * Renders Topic like the default sample but with hasBorder = false. TopicSubtitleThemedLambda
 * themes this variant.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object TopicNoBorderPlainLambda {
    @Composable
    fun Content() {
        Topic(
            topic = "Topic",
            hasBorder = false,
            16.dp,
            contentDescription = "Topic"
        ) {}
    }
}
