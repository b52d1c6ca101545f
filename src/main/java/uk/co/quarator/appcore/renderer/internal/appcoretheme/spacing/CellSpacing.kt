package uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A horizontal spacing choice in dp, from the page's screen spacing.
 */
@Composable
fun Spacing.horizontalDp(): Dp = resolve(LocalScreenSpacing.current.horizontal)

/**
 * A vertical spacing choice in dp, from the page's screen spacing.
 */
@Composable
fun Spacing.verticalDp(): Dp = resolve(LocalScreenSpacing.current.vertical)

private fun Spacing.resolve(theme: Dp): Dp = when (this) {
    Spacing.None -> 0.dp
    Spacing.Theme -> theme
    Spacing.Large -> theme * 2
}

/**
 * The spacing of a cell: outside it (horizontal, top, bottom), inside it, and between its items.
 */
data class CellSpacing(
    val horizontalOuterSpacing: Spacing = Spacing.Theme,
    val verticalOuterSpacing: Spacing = Spacing.Theme,
    val horizontalInnerSpacing: Spacing = Spacing.Theme,
    val verticalInnerSpacing: Spacing = Spacing.Theme,
    val horizontalItemSpacing: Spacing = Spacing.Theme,
    val topOuterSpacing: Spacing = verticalOuterSpacing,
    val bottomOuterSpacing: Spacing = verticalOuterSpacing,
) {
    @Composable
    fun outerSpacing(): PaddingValues {
        val horizontal = horizontalOuterSpacing.horizontalDp()
        return PaddingValues(start = horizontal, top = topOuterSpacing.verticalDp(), end = horizontal, bottom = bottomOuterSpacing.verticalDp())
    }

    @Composable
    fun asPaddingValues(): PaddingValues = outerSpacing()

    @Composable
    fun innerSpacing(): PaddingValues =
        PaddingValues(horizontal = horizontalInnerSpacing.horizontalDp(), vertical = verticalInnerSpacing.verticalDp())

    @Composable
    fun horizontalInnerSpacing(): Dp = horizontalInnerSpacing.horizontalDp()

    @Composable
    fun horizontalItemSpacing(): Dp = horizontalItemSpacing.horizontalDp()

    /**
     * Sizes a child so that [visibleChildren] children, with the spacing between them, fill the
     * screen width inside this cell's outer and inner spacing.
     */
    @Composable
    fun childWidthFor(modifier: Modifier, visibleChildren: Float): Modifier {
        val padding = (horizontalOuterSpacing.horizontalDp() + horizontalInnerSpacing.horizontalDp()) * 2
        val gaps = horizontalItemSpacing.horizontalDp() * (ceil(visibleChildren) - 1).coerceAtLeast(0f)
        val available = LocalConfiguration.current.screenWidthDp.dp - padding - gaps
        return modifier.width((available / visibleChildren).coerceAtLeast(0.dp))
    }

    companion object {
        val FULL = CellSpacing()
        val NONE = CellSpacing(Spacing.None, Spacing.None, Spacing.None, Spacing.None, Spacing.None)
        val OUTER = NONE.copy(horizontalOuterSpacing = Spacing.Theme, topOuterSpacing = Spacing.Theme, bottomOuterSpacing = Spacing.Theme)
        val INNER = NONE.copy(horizontalInnerSpacing = Spacing.Theme, verticalInnerSpacing = Spacing.Theme)
        val ITEM = NONE.copy(horizontalItemSpacing = Spacing.Theme)

        fun allTheme() = FULL
    }
}
