/*
 * Renders content items as a horizontally scrolling row whose height matches its tallest item,
 * handing each item to the supplied renderer and reporting scroll changes to the caller. One
 * remembered scroll state drives both the scrolling and the reporting. Collection semantics on the
 * row and on each child describe one row of items to accessibility services. A preview builds a
 * renderer with the carousel plugin registered and shows small sample content.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.atoms.scroll.ScrollInfoReporter
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.internal.previews.multitype.PreviewMultiTypeRenderer
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.ScrollInfo

@Composable
internal fun CarouselDynamicHeight(
    items: List<Content>,
    renderer: AppCoreRenderer,
    innerSpacing: PaddingValues,
    spacing: Dp,
    modifier: Modifier = Modifier,
    onScrollInfoChange: ((ScrollInfo) -> Unit),
) {
    val scrollState = rememberScrollState()
    // UpdateScrollInfo is an extension declared inside ScrollInfoReporter, so the with block is
    // needed to bring it into scope.
    with(ScrollInfoReporter) { scrollState.UpdateScrollInfo(onScrollInfoChange) }

    // The caller's modifier goes on each item Box, not on the row. Padding comes after
    // horizontalScroll, so the inner spacing scrolls with the items. IntrinsicSize.Max sets the
    // row to its tallest child, and shorter children sit at the top. Five items give
    // CollectionInfo(1, 5): one row, five columns.
    Row(
        modifier = Modifier
            .testTag("DynamicCarousel")
            .horizontalScroll(scrollState)
            .padding(innerSpacing)
            .height(IntrinsicSize.Max)
            .semantics { collectionInfo = CollectionInfo(1, items.size) },
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Each item is column index in row 0, spanning one cell, so the third item reports column
        // 2.
        items.forEachIndexed { index, model ->
            Box(
                modifier = modifier
                    .semantics { collectionItemInfo = CollectionItemInfo(0, 1, index, 1) },
                contentAlignment = Alignment.TopStart,
            ) {
                renderer.ComposableForData(model)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CarouselDynamicHeightPreview() {
    SelectAppCoreTheme {
        val data = PreviewMultiTypeRenderer.previewContentSmall
        val carouselPlugin = CarouselPlugin()
        val baseRenderer = PreviewMultiTypeRenderer
            .baseRendererBuilder(Behaviour.ExpandFully).apply {
                // Any CarouselData in the preview content is then drawn by the carousel plugin.
                this.pluginMap[CarouselData::class] = carouselPlugin
            }.build()

        // The preview discards scroll updates.
        CarouselDynamicHeight(
            items = data,
            renderer = baseRenderer,
            innerSpacing = PaddingValues(16.dp, 16.dp),
            spacing = 8.dp,
            onScrollInfoChange = {},
        )
    }
}
