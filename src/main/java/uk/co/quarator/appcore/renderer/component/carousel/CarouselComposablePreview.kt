/*
 * Previews CarouselComposable with the shared preview data, default breakpoint ratios and a scroll
 * callback that drops every report. The renderer comes from the base preview builder with
 * ExpandFully behaviour.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselData
import uk.co.quarator.appcore.renderer.internal.previews.multitype.PreviewMultiTypeRenderer
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.BreakpointRatios
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo

object CarouselComposablePreview {
    /**
     * CarouselPlugin is put in the builder's plugin map under CarouselData::class before build()
     * is called. That way the built renderer has a plugin entry for the carousel data type.
     */
    @Composable
    fun Content() = CarouselComposable(
        CarouselComposablePreviews.previewData,
        PreviewMultiTypeRenderer
            .baseRendererBuilder(Behaviour.ExpandFully)
            .apply { pluginMap[CarouselData::class] = CarouselPlugin() }
            .build(),
        BreakpointRatios(),
        { ignoreScroll(it) }
    )

    // Previews do not react to scrolling.
    private fun ignoreScroll(it: ScrollInfo) {}
}
