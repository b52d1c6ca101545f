package uk.co.quarator.appcore.renderer.component.imageviewer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.component.imageviewer.datatypes.ImageViewerData

/**
 * The image centred on the whole screen, with its copyright over it.
 */
@Composable
internal fun ImageViewerComposable(data: ImageViewerData) {
    // fillMaxSize takes all the space the parent allows, and contentAlignment centres the image
    // inside it.
    Box(modifier = Modifier.fillMaxSize().testTag("ImageViewer"), contentAlignment = Alignment.Center) {
        ImageWithCopyright(
            src = data.url,
            altText = data.altText,
            attribution = data.copyrightText,
            aspectRatio = data.aspectRatio,
            imageWidths = data.widths,
        )
    }
}
