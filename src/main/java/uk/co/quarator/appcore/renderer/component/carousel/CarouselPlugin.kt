/*
 * Renders carousel data through a per-device responsive layout, passing a phone lambda and a
 * tablet lambda that both build CarouselComposable from the data, the renderer and the breakpoint
 * ratios they are handed. Scroll changes reported by the carousel are wrapped, together with the
 * data's trackedEvents, in a ComponentScrollEvent and passed to the renderer's eventReceiver.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.ComponentScrollEvent

internal class CarouselPlugin : RendererPlugin<CarouselData>, ResponsiveLayoutPlugin {
    @Composable
    override fun Composable(data: CarouselData, renderer: AppCoreRenderer) {
        // The phone and tablet lambdas are identical, so any difference between device layouts
        // comes only from the breakpointRatios value handed to each lambda.
        respond.LayoutPerDeviceWithBreakpointRatios(
            phoneComposable = { breakpointRatios ->
                CarouselComposable(
                    data,
                    renderer,
                    breakpointRatios,
                    onScrollInfoChange = { scrollInfo ->
                        renderer.eventReceiver.handleEvent(ComponentScrollEvent(scrollInfo, data.trackedEvents))
                    },
                )
            },
            tabletComposable = { breakpointRatios ->
                CarouselComposable(
                    data,
                    renderer,
                    breakpointRatios,
                    onScrollInfoChange = { scrollInfo ->
                        renderer.eventReceiver.handleEvent(ComponentScrollEvent(scrollInfo, data.trackedEvents))
                    },
                )
            },
        )
    }
}
