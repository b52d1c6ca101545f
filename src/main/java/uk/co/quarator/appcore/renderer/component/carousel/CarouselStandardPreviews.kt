/*
 * Renders three Compose previews of CarouselStandard inside SelectAppCoreTheme, using sample
 * content from PreviewMultiTypeRenderer. Each preview follows the same steps: get a base renderer
 * builder with WrapContent behaviour, put a CarouselPlugin into its pluginMap under CarouselData,
 * then call build() and pass the result to CarouselStandard. The padding and item spacing come
 * from one companion object, so all three previews share them.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.internal.previews.multitype.PreviewMultiTypeRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour

@Suppress("FunctionNaming")
class CarouselStandardPreviews {
    @Composable
    @Preview(showBackground = true)
    fun CarouselStandardPreview() {
        val renderer = PreviewMultiTypeRenderer
        SelectAppCoreTheme {
            val testContent = renderer.previewContentLargeSameHeight

            val carouselPlugin = CarouselPlugin()
            val baseRendererBuilder = renderer.baseRendererBuilder(Behaviour.WrapContent)
            // The plugin is keyed by the CarouselData class and is added before build() is called
            // on the builder.
            baseRendererBuilder.pluginMap[CarouselData::class] = carouselPlugin
            val rendererBuilder = baseRendererBuilder.build()

            // Scroll events are ignored here because onScroll is given an empty lambda.
            CarouselStandard(
                content = testContent,
                renderer = rendererBuilder,
                contentPadding = contentPadding,
                itemSpacing = itemSpacing,
                onScroll = {},
            )
        }
    }

    @Composable
    @Preview(showBackground = true)
    fun Error_CarouselStandardPreview() {
        val renderer = PreviewMultiTypeRenderer
        SelectAppCoreTheme {
            // This preview differs from the other two only here: it uses previewContentLarge
            // instead of previewContentLargeSameHeight.
            val testContent = renderer.previewContentLarge

            val carouselPlugin = CarouselPlugin()
            val baseRendererBuilder = renderer.baseRendererBuilder(Behaviour.WrapContent)
            baseRendererBuilder.pluginMap[CarouselData::class] = carouselPlugin
            val rendererBuilder = baseRendererBuilder.build()

            CarouselStandard(
                content = testContent,
                renderer = rendererBuilder,
                contentPadding = contentPadding,
                itemSpacing = itemSpacing,
                onScroll = {},
            )
        }
    }

    @Composable
    @Preview(showBackground = true)
    fun SetWidth_CarouselStandardPreview() {
        val renderer = PreviewMultiTypeRenderer
        SelectAppCoreTheme {
            // The content, behaviour, padding and spacing here match CarouselStandardPreview
            // exactly.
            val testContent = renderer.previewContentLargeSameHeight

            val carouselPlugin = CarouselPlugin()
            val baseRendererBuilder = renderer.baseRendererBuilder(Behaviour.WrapContent)
            baseRendererBuilder.pluginMap[CarouselData::class] = carouselPlugin
            val rendererBuilder = baseRendererBuilder.build()

            CarouselStandard(
                content = testContent,
                renderer = rendererBuilder,
                contentPadding = contentPadding,
                itemSpacing = itemSpacing,
                onScroll = {},
            )
        }
    }
    companion object {
        /**
         * The two-argument PaddingValues sets 16dp horizontal and 16dp vertical padding around the
         * carousel content.
         */
        private val contentPadding = PaddingValues(16.dp, 16.dp)
        /**
         * This 8dp value is passed to CarouselStandard as itemSpacing in every preview.
         */
        private val itemSpacing = 8.dp
    }
}
