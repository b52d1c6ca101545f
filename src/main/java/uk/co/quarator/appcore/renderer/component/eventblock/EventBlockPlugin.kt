/*
 * Implements RendererPlugin for EventBlockData, but its Composable ignores both the data and the
 * renderer and does not call EventBlock.
 */
package uk.co.quarator.appcore.renderer.component.eventblock

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.eventblock.datatypes.EventBlockData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer

class EventBlockPlugin : RendererPlugin<EventBlockData> {

    @Composable
    override fun Composable(data: EventBlockData, renderer: AppCoreRenderer) {
        // Renders nothing.
    }
}
