/*
 * Wraps composable content in a Box padded by a CellSpacing and pins that content to the top-start
 * corner. The private lambdas below each build one such cell around the light mode weather slice
 * preview, one with a default CellSpacing and three with horizontal outer spacing set to
 * Spacing.Theme.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.weatherslice.default_.Light_Mode_WeatherSlicePreview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Padding comes only from outerSpacing(); TopStart follows layout direction, so content smaller
 * than the cell sits left in left-to-right layouts and right in right-to-left ones.
 */
@Composable
internal fun WeatherSliceCell(
    cellSpacing: CellSpacing,
    content: @Composable () -> Unit,
) =
    Box(
        modifier = Modifier.padding(cellSpacing.outerSpacing()),
        contentAlignment = Alignment.TopStart,
    ) {
        // Several children emitted here would overlap, since Box stacks them.
        content()
    }

// Cell variants wrapping the light mode weather slice with different spacing
private val defaultSpacedCell: @Composable () -> Unit = {
    WeatherSliceCell(
        cellSpacing = CellSpacing(),
        content = {
            Light_Mode_WeatherSlicePreview()
        },
    )
}

/**
 * Only horizontal outer spacing is given; other CellSpacing values keep their defaults.
 */
private val bothThemeSpacedCell: @Composable () -> Unit = {
    WeatherSliceCell(
        cellSpacing =
            CellSpacing(
                horizontalOuterSpacing = Spacing.Theme,
            ),
        content = {
            Light_Mode_WeatherSlicePreview()
        },
    )
}

private val leadingThemeSpacedCell: @Composable () -> Unit = {
    WeatherSliceCell(
        cellSpacing =
            CellSpacing(
                horizontalOuterSpacing = Spacing.Theme,
            ),
        content = {
            Light_Mode_WeatherSlicePreview()
        },
    )
}

/**
 * Builds its CellSpacing with the same argument as the two cells above.
 */
private val trailingThemeSpacedCell: @Composable () -> Unit = {
    WeatherSliceCell(
        cellSpacing =
            CellSpacing(
                horizontalOuterSpacing = Spacing.Theme,
            ),
        content = {
            Light_Mode_WeatherSlicePreview()
        },
    )
}
