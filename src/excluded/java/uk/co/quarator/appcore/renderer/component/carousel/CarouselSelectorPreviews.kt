/*
 * Renders two design-time previews of CarouselSelector, each inside SelectAppCoreTheme. Each
 * preview takes the base preview renderer builder, adds a CarouselPlugin for CarouselData, builds
 * it and passes the result to CarouselSelector as its internal renderer. The shared padding,
 * spacing and modifier come from the companion object. The two previews differ only in Behaviour,
 * sample content and carousel type.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselData
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselType
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.ChildWidth
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.internal.previews.multitype.PreviewMultiTypeRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour

class CarouselSelectorPreviews {
    /**
     * Shared by both previews, so they differ only in the arguments each one sets itself.
     */
    companion object {
        private val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp)
        private val itemSpacing = 8.dp
        private val modifier = Modifier
    }

    @Preview(showBackground = true)
    @Composable
    fun Standard_CarouselSelectorPreview() {
        SelectAppCoreTheme {
            val rendererBuilder = PreviewMultiTypeRenderer.baseRendererBuilder(Behaviour.WrapContent).apply {
                // The plugin has to be in pluginMap before build() is called, so that the built
                // renderer includes it.
                pluginMap[CarouselData::class] = CarouselPlugin()
            }

            // recordScrollInfo is an empty lambda, so any scroll information reported here is
            // dropped.
            CarouselSelector(
                model = PreviewMultiTypeRenderer.previewContentLargeSameHeight,
                carouselType = CarouselType.WrapContentHeight(childWidth = ChildWidth.WrapContent),
                internalRenderer = rendererBuilder.build(),
                contentPadding = contentPadding,
                itemSpacing = itemSpacing,
                modifier = modifier,
                recordScrollInfo = {},
            )
        }
    }

    @Preview(showBackground = true)
    @Composable
    fun DynamicHeight_CarouselSelectorPreview() {
        SelectAppCoreTheme {
            val rendererBuilder = PreviewMultiTypeRenderer.baseRendererBuilder(Behaviour.ExpandFully).apply {
                pluginMap[CarouselData::class] = CarouselPlugin()
            }

            // Uses Behaviour.ExpandFully and previewContentLarge with a DynamicHeight carousel.
            // The standard preview instead uses WrapContent with same-height content.
            CarouselSelector(
                model = PreviewMultiTypeRenderer.previewContentLarge,
                carouselType = CarouselType.DynamicHeight(childWidth = ChildWidth.SetByVisibleChildren.Default(1.0f)),
                internalRenderer = rendererBuilder.build(),
                contentPadding = contentPadding,
                itemSpacing = itemSpacing,
                modifier = modifier,
                recordScrollInfo = {},
            )
        }
    }
}
