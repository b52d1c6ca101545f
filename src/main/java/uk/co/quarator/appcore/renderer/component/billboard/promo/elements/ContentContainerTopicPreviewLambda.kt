package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic.TopicContainerPreview

/**
 * The parameters only fix the call shape, so changing them affects callers but never the rendered
 * preview.
 */
internal object ContentContainerTopicPreviewLambda {

    // The arguments are ignored; the preview is always the same.
    @Composable
    fun render(
        imageUrl: String,
        topicTitleExists: Boolean,
        podcastEpisodeTitle: String
    ) {
        TopicContainerPreview()
    }
}
