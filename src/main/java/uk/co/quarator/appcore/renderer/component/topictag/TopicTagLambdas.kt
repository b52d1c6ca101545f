/*
 * Exposes the default and clickable tag samples as composable lambdas that call their render
 * functions.
 */
package uk.co.quarator.appcore.renderer.component.topictag

import androidx.compose.runtime.Composable

internal val defaultTopicTagLambda: @Composable () -> Unit = { DefaultTopicTagContent.render() }

internal val clickableTopicTagLambda: @Composable () -> Unit = { ClickableTopicTagContent.render() }
