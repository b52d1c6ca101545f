/*
 * A two-slot custom layout. The leading content is measured at its own size and placed at the
 * start. The responsive content gets whatever width is left after the leading width and the gap,
 * and is then moved down so it is centred against the leading content when it is shorter.
 */
package uk.co.quarator.appcore.renderer.atoms.row.responsivealign

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Leading content, then the responsive content in the width left after the spacing. The
 * responsive content is centred on the leading content while it is shorter, and aligned to its top
 * once it is taller.
 */
@Composable
fun ResponsiveAlignRow(
    leadingContent: @Composable () -> Unit,
    responsiveAlignContent: @Composable () -> Unit,
    spacing: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    // The two content lambdas arrive as two measurable lists, destructured in the same order.
    Layout(
        contents = listOf(leadingContent, responsiveAlignContent),
        modifier = modifier,
    ) { (leadingMeasurables, responsiveMeasurables), constraints ->
        val free = constraints.copy(minWidth = 0, minHeight = 0)
        // Minimum constraints are cleared, so each child takes its natural size and is not
        // stretched to the row's minimum.
        val leading = leadingMeasurables.map { it.measure(free) }
        val leadingWidth = leading.maxOfOrNull { it.width } ?: 0
        val leadingHeight = leading.maxOfOrNull { it.height } ?: 0
        // The spacing is only added when the leading content actually takes up width, so an empty
        // leading slot leaves no gap.
        val gap = if (leading.isEmpty() || leadingWidth == 0) 0 else spacing.roundToPx()
        // For example, maxWidth 400px, leading width 48px and 8dp spacing at density 2 (16px)
        // leave 336px. When the width is unbounded, maxWidth is passed through unchanged.
        val remaining = if (constraints.hasBoundedWidth) (constraints.maxWidth - leadingWidth - gap).coerceAtLeast(0) else constraints.maxWidth
        val responsive = responsiveMeasurables.map { it.measure(free.copy(maxWidth = remaining)) }
        val responsiveWidth = responsive.maxOfOrNull { it.width } ?: 0
        val responsiveHeight = responsive.maxOfOrNull { it.height } ?: 0
        // The row reports its content width, clamped to the incoming constraints.
        val width = (leadingWidth + gap + responsiveWidth).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = maxOf(leadingHeight, responsiveHeight).coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            leading.forEach { it.placeRelative(0, 0) }
            // For a leading height of 48 and a responsive height of 20, top is 14. Once the
            // responsive content is as tall as the leading content or taller, top is 0 and it
            // lines up with the leading content's top.
            val top = if (responsiveHeight < leadingHeight) (leadingHeight - responsiveHeight) / 2 else 0
            responsive.forEach { it.placeRelative(leadingWidth + gap, top) }
        }
    }
}
