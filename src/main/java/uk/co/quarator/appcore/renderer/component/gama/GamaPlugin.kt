/*
 * Implements RendererPlugin for GamaData, so the renderer can draw that data type through
 * GamaComposable.
 */
package uk.co.quarator.appcore.renderer.component.gama

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.gama.datatypes.GamaData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer

internal class GamaPlugin : RendererPlugin<GamaData> {
    @Composable
    override fun Composable(
        data: GamaData,
        renderer: AppCoreRenderer,
    ) {
        // Only the data is passed on to the composable.
        GamaComposable(data)
    }
}
