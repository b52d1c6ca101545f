/*
 * Renders weather slice data as a composable that hands the choice between a default and an
 * expanded layout to respond.LayoutPerDevice from ResponsiveLayoutPlugin. Both layouts get the
 * same data plus a callback that wraps the tapped link in an OpenLinkEvent and passes it to the
 * renderer's event receiver, so link taps leave the slice only through that receiver.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.WeatherSliceData
import uk.co.quarator.appcore.renderer.component.weatherslice.default_.WeatherSliceComposable
import uk.co.quarator.appcore.renderer.component.weatherslice.expanded.WeatherSliceComposableExpanded
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

class WeatherSlicePlugin : RendererPlugin<WeatherSliceData>, ResponsiveLayoutPlugin {

    companion object {
        internal val xlLayoutLimit = RendererConstants.DynamicFontScales.L
    }

    @Composable
    override fun Composable(data: WeatherSliceData, renderer: AppCoreRenderer) {

        // The two lambdas forward links the same way, so a change to link handling must be made in
        // both or the layouts will behave differently.
        respond.LayoutPerDevice(
            defaultLayoutContent = {
                WeatherSliceComposable(data) { link ->
                    renderer.eventReceiver.handleEvent(OpenLinkEvent(link))
                }
            },
            expandedLayoutContent = {
                WeatherSliceComposableExpanded(data) { link ->
                    renderer.eventReceiver.handleEvent(OpenLinkEvent(link))
                }
            }
        )
    }
}
