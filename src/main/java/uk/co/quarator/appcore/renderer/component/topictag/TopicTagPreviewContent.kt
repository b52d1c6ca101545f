/*
 * Wraps TopicTagPreview in a render() call, like the other sample objects here.
 */
package uk.co.quarator.appcore.renderer.component.topictag

import androidx.compose.runtime.Composable

internal object TopicTagPreviewContent {
    @Composable
    fun render() {
        TopicTagPreview()
    }
}
