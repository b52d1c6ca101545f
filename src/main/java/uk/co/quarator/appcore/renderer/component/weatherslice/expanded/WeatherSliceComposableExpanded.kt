/*
 * Renders the expanded weather slice from one WeatherSliceData value. Its horizontal and vertical
 * outer spacing go to the enclosing WeatherSliceCell. Its forecast, dialog data and intent link go
 * to WeatherSliceExpanded, along with the caller's click handler unchanged.
 */
package uk.co.quarator.appcore.renderer.component.weatherslice.expanded

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.weatherslice.WeatherSliceCell
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.WeatherSliceData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.IntentLink

@Composable
fun WeatherSliceComposableExpanded(data: WeatherSliceData, onClick: (IntentLink) -> Unit) {
    WeatherSliceCell(CellSpacing(data.horizontalOuterSpacing, data.verticalOuterSpacing)) {
        WeatherSliceExpanded(
            forecast = data.forecast,
            dialogData = data.dialogData,
            intentLink = data.intentLink,
            onClick = onClick,
        )
    }
}
