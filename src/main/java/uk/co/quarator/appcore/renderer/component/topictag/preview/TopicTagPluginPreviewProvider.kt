/*
 * Builds two composable preview lambdas that render a topic tag through TopicTagPlugin, one with
 * short and one with long text from TopicTagPreviewData.
 */
package uk.co.quarator.appcore.renderer.component.topictag.preview

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.topictag.TopicTagPlugin
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl

/**
 * Each lambda builds a fresh renderer, and neither passes a link, so the tag is not clickable.
 */
val shortTextLambda: @Composable () -> Unit = {
    TopicTagPlugin().Composable(
        TopicTagPreviewData.getShortTextTopicTagData(),
        AppCoreRendererImpl.Builder().build(),
    )
}

val longTextLambda: @Composable () -> Unit = {
    TopicTagPlugin().Composable(
        TopicTagPreviewData.getLongTextTopicTagData(),
        AppCoreRendererImpl.Builder().build(),
    )
}
