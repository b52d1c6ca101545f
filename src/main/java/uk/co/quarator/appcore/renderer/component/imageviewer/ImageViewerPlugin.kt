/*
 * Plugs the image viewer into the renderer's plugin system, drawing ImageViewerData through
 * ImageViewerComposable.
 */
package uk.co.quarator.appcore.renderer.component.imageviewer

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.imageviewer.datatypes.ImageViewerData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer

class ImageViewerPlugin : RendererPlugin<ImageViewerData> {
    @Composable
    @Suppress("ComposeContentComposableAccessInspection")
    override fun Composable(data: ImageViewerData, renderer: AppCoreRenderer) {
        // Only the data is passed on; the renderer parameter goes unused here.
        ImageViewerComposable(data)
    }
}
