/*
 * Renders a sample topic tag labelled Topic with click data attached, showing the clickable form
 * of the tag.
 */
package uk.co.quarator.appcore.renderer.component.topictag

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.topictag.datatypes.TopicTagOnClickData

internal object ClickableTopicTagContent {
    @Composable
    fun render() {
        TopicTag(
            "Topic",
            TopicTagOnClickData(
                {},
                "",
            ),
        )
    }
}
