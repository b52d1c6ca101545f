/*
 * Defines two Compose previews that show a carousel in different height modes. Each one wraps its
 * content in the app theme and builds a preview renderer whose plugin map sends CarouselData to a
 * fresh CarouselPlugin. It then hands that renderer, default breakpoint ratios and sample data to
 * CarouselComposable. Both previews share one companion sample, which the second copies with other
 * items and carousel type.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselData
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselType
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.ChildWidth
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.BreakpointRatios
import uk.co.quarator.appcore.renderer.internal.previews.multitype.PreviewMultiTypeRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

class CarouselComposablePreviews {
    @Preview(showBackground = true)
    @Composable
    fun DynamicHeight_CarouselComposablePreview() {
        // Uses the shared sample unchanged, so the carousel runs in DynamicHeight mode with two
        // visible children by default.
        SelectAppCoreTheme {
            val plugin = CarouselPlugin()
            // The plugin is put in the builder's map, keyed by CarouselData's class, before
            // build() is called.
            val rendererWithPlugin =
                PreviewMultiTypeRenderer
                    .baseRendererBuilder(Behaviour.WrapContent)
                    .apply { pluginMap[CarouselData::class] = plugin }
                    .build()
            // Scroll info updates are ignored because the preview only shows layout.
            CarouselComposable(
                data = previewData,
                renderer = rendererWithPlugin,
                breakpointRatios = BreakpointRatios(),
                onScrollInfoChange = {},
            )
        }
    }

    /**
     * Renders a [CarouselComposable] with [CarouselType.WrapContentHeight] over items of the same height.
     */
    @Preview(showBackground = true)
    @Composable
    fun WrapContentHeight_CarouselComposablePreview() {
        val renderer = PreviewMultiTypeRenderer
        SelectAppCoreTheme {
            // copy keeps every other field of the shared sample and swaps only the items and the
            // carousel type.
            val data =
                previewData.copy(
                    items = renderer.previewContentLargeSameHeight,
                    carouselType = CarouselType.WrapContentHeight(ChildWidth.WrapContent),
                )
            val plugin = CarouselPlugin()
            val rendererWithPlugin =
                renderer
                    .baseRendererBuilder(Behaviour.WrapContent)
                    .apply { pluginMap[CarouselData::class] = plugin }
                    .build()
            CarouselComposable(
                data = data,
                renderer = rendererWithPlugin,
                breakpointRatios = BreakpointRatios(),
                onScrollInfoChange = {},
            )
        }
    }

    companion object {
        /**
         * Arguments after carouselType are passed by position, so their order must match the
         * CarouselData constructor.
         */
        val previewData =
            CarouselData(
                items = PreviewMultiTypeRenderer.previewContentLarge,
                carouselType =
                    CarouselType.DynamicHeight(ChildWidth.SetByVisibleChildren.Default(defaultVisibleChildren = 2f)),
                emptyList(),
                Spacing.None,
                Spacing.Theme,
                Spacing.Theme,
                Spacing.Theme,
                Spacing.Theme,
                Spacing.Theme,
            )
    }
}
