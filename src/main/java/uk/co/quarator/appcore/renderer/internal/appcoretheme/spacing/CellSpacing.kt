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
 * The spacing of a cell, given as spacing choices: outside it (horizontal, top, bottom), inside it,
 * and between its items. Each reads in dp from the page theme.
 */
class CellSpacing(
    horizontalOuterSpacing: Spacing = Spacing.Theme,
    verticalOuterSpacing: Spacing = Spacing.Theme,
    horizontalInnerSpacing: Spacing = Spacing.Theme,
    verticalInnerSpacing: Spacing = Spacing.Theme,
    horizontalItemSpacing: Spacing = Spacing.Theme,
    topOuterSpacing: Spacing = verticalOuterSpacing,
    bottomOuterSpacing: Spacing = verticalOuterSpacing,
) {
    private val horizontalOuter = horizontalOuterSpacing
    private val horizontalInner = horizontalInnerSpacing
    private val verticalInner = verticalInnerSpacing
    private val horizontalItem = horizontalItemSpacing
    private val topOuter = topOuterSpacing
    private val bottomOuter = bottomOuterSpacing

    val horizontalOuterSpacing: Dp
        @Composable get() = horizontalOuter.horizontalDp()

    val topOuterSpacing: Dp
        @Composable get() = topOuter.verticalDp()

    val bottomOuterSpacing: Dp
        @Composable get() = bottomOuter.verticalDp()

    val horizontalInnerSpacing: Dp
        @Composable get() = horizontalInner.horizontalDp()

    val verticalInnerSpacing: Dp
        @Composable get() = verticalInner.verticalDp()

    val horizontalItemSpacing: Dp
        @Composable get() = horizontalItem.horizontalDp()

    @Composable
    fun outerSpacing(): PaddingValues =
        PaddingValues(start = horizontalOuterSpacing, top = topOuterSpacing, end = horizontalOuterSpacing, bottom = bottomOuterSpacing)

    @Composable
    fun asPaddingValues(): PaddingValues = outerSpacing()

    @Composable
    fun innerSpacing(): PaddingValues = PaddingValues(horizontal = horizontalInnerSpacing, vertical = verticalInnerSpacing)

    /**
     * Sizes a child so that [visibleChildren] children, with the spacing between them, fill the
     * screen width inside this cell's outer and inner spacing.
     */
    @Composable
    fun childWidthFor(modifier: Modifier, visibleChildren: Float): Modifier {
        val padding = (horizontalOuterSpacing + horizontalInnerSpacing) * 2
        val gaps = horizontalItemSpacing * (ceil(visibleChildren) - 1).coerceAtLeast(0f)
        val available = LocalConfiguration.current.screenWidthDp.dp - padding - gaps
        return modifier.width((available / visibleChildren).coerceAtLeast(0.dp))
    }

    companion object {
        val FULL = CellSpacing()
        val NONE = CellSpacing(Spacing.None, Spacing.None, Spacing.None, Spacing.None, Spacing.None)
        val OUTER = CellSpacing(Spacing.Theme, Spacing.Theme, Spacing.None, Spacing.None, Spacing.None)
        val INNER = CellSpacing(Spacing.None, Spacing.None, Spacing.Theme, Spacing.Theme, Spacing.None)
        val ITEM = CellSpacing(Spacing.None, Spacing.None, Spacing.None, Spacing.None, Spacing.Theme)

        fun allTheme() = FULL
    }
}
