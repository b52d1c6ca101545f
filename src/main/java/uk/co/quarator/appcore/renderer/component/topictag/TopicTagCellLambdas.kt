/*
 * Holds the cell and preview samples as composable lambdas, so each can be passed as content.
 */
package uk.co.quarator.appcore.renderer.component.topictag

import androidx.compose.runtime.Composable

internal val topicTagCellLambda: @Composable () -> Unit = { TopicTagCellContent.render() }

internal val topicTagPreviewLambda: @Composable () -> Unit = { TopicTagPreviewContent.render() }
