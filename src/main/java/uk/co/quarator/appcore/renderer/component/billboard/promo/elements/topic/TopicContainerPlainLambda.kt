/*
 * Renders TopicContainer with the fixed sample text "Topic", a border, 16.dp and an empty trailing
 * content lambda.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object TopicContainerPlainLambda {
    @Composable
    fun Content() {
        // 16.dp sits between named arguments without a name, so it must stay in the third
        // parameter position to compile.
        TopicContainer(
            topic = "Topic",
            hasBorder = true,
            16.dp,
            contentDescription = "Topic"
        ) {}
    }
}
