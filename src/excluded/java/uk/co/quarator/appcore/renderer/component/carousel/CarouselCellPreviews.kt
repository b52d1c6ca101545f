/*
 * Renders design-time previews of CarouselCell, each wrapped in SelectAppCoreTheme with the same
 * child width and carousel content, so the previews differ only in one CellSpacing setting. A
 * shared lambda in the companion object fills the cell's content slot. CarouselCell passes it
 * inner spacing, item width and a child modifier. The lambda forwards these to CarouselSelector,
 * together with fixed preview contents and a renderer that has the carousel plugin registered.
 */
package uk.co.quarator.appcore.renderer.component.carousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselData
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.CarouselType
import uk.co.quarator.appcore.renderer.component.carousel.datatypes.ChildWidth
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.adaptive.BreakpointRatios
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.internal.previews.CellPreviews
import uk.co.quarator.appcore.renderer.internal.previews.multitype.PreviewMultiTypeRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

internal class CarouselCellPreviews {
    /**
     * Companion values are built once and shared by every preview function in this class.
     */
    companion object {
        /**
         * The large preview content list is the item source for every carousel shown here.
         */
        private val previewContents: List<Content> = PreviewMultiTypeRenderer.previewContentLarge
        /**
         * This one instance goes both to CarouselCell as childWidth and into the DefaultSnappy
         * carousel type, so the cell and the carousel read the same child width setting.
         */
        private val defaultChildWidth: ChildWidth.SetByVisibleChildren.Default =
            ChildWidth.SetByVisibleChildren.Default(2f)
        /**
         * The plugin is added to pluginMap inside apply, before build() runs, so the built
         * renderer has CarouselData mapped to CarouselPlugin on top of the ExpandHorizontally base
         * builder.
         */
        private val previewRenderer: AppCoreRendererImpl = PreviewMultiTypeRenderer
            .baseRendererBuilder(Behaviour.ExpandHorizontally)
            .apply { pluginMap[CarouselData::class] = CarouselPlugin() }
            .build()

        /**
         * The three arguments arrive from CarouselCell in this order and pass straight through to
         * CarouselSelector. The empty trailing lambda ignores scroll info, since no preview reacts
         * to scrolling.
         */
        private val cellPreviewContent: @Composable (PaddingValues, Dp, Modifier) -> Unit =
            { innerSpacing, itemWidth, childModifier ->
                CarouselSelector(
                    previewContents,
                    CarouselType.DefaultSnappy(defaultChildWidth),
                    previewRenderer,
                    innerSpacing,
                    itemWidth,
                    childModifier,
                    {}
                )
            }
    }

    /**
     * Baseline preview: CellSpacing and BreakpointRatios keep all their constructor defaults, and
     * each preview below changes exactly one spacing field from this.
     */
    @CellPreviews
    @Composable
    fun CarouselCellPreview() {
        SelectAppCoreTheme {
            CarouselCell(
                childWidth = defaultChildWidth,
                cellSpacing = CellSpacing(),
                breakpointRatios = BreakpointRatios(),
                content = cellPreviewContent
            )
        }
    }

    /**
     * Only horizontalInnerSpacing is set to Spacing.None; everything else matches the baseline.
     */
    @CellPreviews
    @Composable
    fun NoHorizontalInner_CarouselCellPreview() {
        SelectAppCoreTheme {
            CarouselCell(
                childWidth = defaultChildWidth,
                cellSpacing = CellSpacing(horizontalInnerSpacing = Spacing.None),
                breakpointRatios = BreakpointRatios(),
                content = cellPreviewContent
            )
        }
    }

    /**
     * Only horizontalItemSpacing is set to Spacing.None; everything else matches the baseline.
     */
    @CellPreviews
    @Composable
    fun NoHorizontalItem_CarouselCellPreview() {
        SelectAppCoreTheme {
            CarouselCell(
                childWidth = defaultChildWidth,
                cellSpacing = CellSpacing(horizontalItemSpacing = Spacing.None),
                breakpointRatios = BreakpointRatios(),
                content = cellPreviewContent
            )
        }
    }

    /**
     * Only verticalInnerSpacing is set to Spacing.None; everything else matches the baseline.
     */
    @CellPreviews
    @Composable
    fun NoVerticalInner_CarouselCellPreview() {
        SelectAppCoreTheme {
            CarouselCell(
                childWidth = defaultChildWidth,
                cellSpacing = CellSpacing(verticalInnerSpacing = Spacing.None),
                breakpointRatios = BreakpointRatios(),
                content = cellPreviewContent
            )
        }
    }

    /**
     * Only topOuterSpacing is raised to Spacing.Large; everything else matches the baseline.
     */
    @CellPreviews
    @Composable
    fun Top_CarouselCellPreview() {
        SelectAppCoreTheme {
            CarouselCell(
                childWidth = defaultChildWidth,
                cellSpacing = CellSpacing(topOuterSpacing = Spacing.Large),
                breakpointRatios = BreakpointRatios(),
                content = cellPreviewContent
            )
        }
    }

    /**
     * Only bottomOuterSpacing is raised to Spacing.Large; everything else matches the baseline.
     */
    @CellPreviews
    @Composable
    fun Bottom_CarouselCellPreview() {
        SelectAppCoreTheme {
            CarouselCell(
                childWidth = defaultChildWidth,
                cellSpacing = CellSpacing(bottomOuterSpacing = Spacing.Large),
                breakpointRatios = BreakpointRatios(),
                content = cellPreviewContent
            )
        }
    }

    /**
     * Only horizontalOuterSpacing is raised to Spacing.Large; everything else matches the
     * baseline.
     */
    @CellPreviews
    @Composable
    fun HorizontalOuter_CarouselCellPreview() {
        SelectAppCoreTheme {
            CarouselCell(
                childWidth = defaultChildWidth,
                cellSpacing = CellSpacing(horizontalOuterSpacing = Spacing.Large),
                breakpointRatios = BreakpointRatios(),
                content = cellPreviewContent
            )
        }
    }
}
