package uk.co.quarator.appcore.renderer.internal

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * Draws one type of content. The renderer is passed in so a plugin can draw nested content and
 * send events.
 */
interface RendererPlugin<T : Content> {
    @Composable
    fun Composable(data: T, renderer: AppCoreRenderer)
}
