/*
 * Stores composable lambdas that each call one chip image preview object's content, so the
 * previews can be passed around as values.
 */
package uk.co.quarator.appcore.renderer.component.topic.chip.elements

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Typed as a BoxScope receiver lambda; the with block brings the preview object into scope so its
 * BoxScope extension content is called on the enclosing box.
 */
internal val overlayLambda: @Composable BoxScope.() -> Unit = {
    with(OverlayBoxScopePreview) {
        content()
    }
}

internal val remoteImageLambda = @Composable {
    RemoteImagePreview.content()
}

internal val localDrawableLambda = @Composable {
    LocalDrawablePlaceholderPreview.content()
}

internal val localDrawablePreviewLambda = @Composable {
    LocalDrawablePreview.content()
}

internal val localVectorPreviewLambda = @Composable {
    LocalVectorPreview.content()
}

internal val localVectorImageLambda = @Composable {
    LocalVectorImagePreview.content()
}

internal val noneImageLambda = @Composable {
    NoneImagePreview.content()
}
