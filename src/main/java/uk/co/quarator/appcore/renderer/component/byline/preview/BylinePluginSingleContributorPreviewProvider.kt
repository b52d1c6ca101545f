/*
 * Two composable preview lambdas render a single-contributor byline without a link through
 * BylinePlugin, using a renderer from a default-built builder. They differ only in the length of
 * the supporting text.
 */
package uk.co.quarator.appcore.renderer.component.byline.preview

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.byline.BylinePlugin
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl

/**
 * This literal matches BylinePreviewData's short supporting text but is not tied to that constant,
 * so editing the constant leaves these previews unchanged.
 */
internal val singleContributorPreview: @Composable () -> Unit = {
    val data = BylinePreviewData.exampleSingleContributorByline(
        supportingText = "Role, Location",
        linkData = null,
    )
    BylinePlugin().Composable(data, AppCoreRendererImpl.Builder().build())
}

internal val longSingleContributorPreview: @Composable () -> Unit = {
    val data = BylinePreviewData.exampleSingleContributorByline(
        supportingText = "Unbelievably long to explain job role, some really obscure in-the-middle-of-nowhere location",
        linkData = null,
    )
    BylinePlugin().Composable(data, AppCoreRendererImpl.Builder().build())
}
