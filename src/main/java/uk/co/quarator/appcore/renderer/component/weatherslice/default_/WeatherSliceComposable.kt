/*
 * Draws a weather slice inside a cell padded by the data's horizontal and vertical outer spacing,
 * handing the forecast, dialog data and intent link to the inner slice.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.default_

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.WeatherSliceCell
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.WeatherSliceData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.IntentLink

@Composable
fun WeatherSliceComposable(data: WeatherSliceData, onClick: (IntentLink) -> Unit) {
    WeatherSliceCell(CellSpacing(data.horizontalOuterSpacing, data.verticalOuterSpacing)) {
        // The click callback is passed through unchanged, so handling the intent link when the
        // slice is tapped is left to the caller.
        WeatherSlice(
            data.forecast,
            data.dialogData,
            data.intentLink,
            onClick,
        )
    }
}
