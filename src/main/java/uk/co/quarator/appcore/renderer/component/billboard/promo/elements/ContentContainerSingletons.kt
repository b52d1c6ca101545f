/*
 * Holds top-level composable lambdas, each forwarding to a preview object's render() method, so
 * previews can pass them by reference. billboardThemedContentLambda ends a chain:
 * BillboardThemedContentLambda themes contentContainerPreviewLambda, which renders
 * ContentContainer.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.runtime.Composable

internal val contentContainerFirstLambda: @Composable () -> Unit = @Composable { ContentContainerTextPreviewLambda.render() }
/**
 * Forwards its three arguments unchanged and in order: topic title, update flag, button text.
 */
internal val contentContainerSecondLambda: @Composable (String, Boolean, String) -> Unit = @Composable { topicTitle, withUpdate, ctaButtonText -> ContentContainerTopicPreviewLambda.render(topicTitle, withUpdate, ctaButtonText) }
internal val callToActionPreviewLambda: @Composable () -> Unit = @Composable { CallToActionPreviewLambda.render() }
internal val contentContainerPreviewLambda: @Composable () -> Unit = @Composable { ContentContainerPreviewLambda.render() }
internal val billboardThemedContentLambda: @Composable () -> Unit = @Composable { BillboardThemedContentLambda.render() }
