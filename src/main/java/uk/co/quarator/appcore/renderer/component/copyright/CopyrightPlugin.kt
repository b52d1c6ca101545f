package uk.co.quarator.appcore.renderer.component.copyright

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer

/**
 * Draws the copyright line.
 */
class CopyrightPlugin : RendererPlugin<CopyrightData> {
    @Composable
    override fun Composable(data: CopyrightData, renderer: AppCoreRenderer) {
        // The year shown is the data's instant read in the data's own time zone, so near New Year
        // it can differ from the UTC year.
        CopyrightComposable(data)
    }
}
