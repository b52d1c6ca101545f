/*
 * Renders a sample topic tag labelled Topic with null click data, the counterpart of the clickable
 * sample.
 */
package uk.co.quarator.appcore.renderer.component.topictag

import androidx.compose.runtime.Composable

internal object DefaultTopicTagContent {
    @Composable
    fun render() {
        TopicTag(
            "Topic",
            null,
        )
    }
}
