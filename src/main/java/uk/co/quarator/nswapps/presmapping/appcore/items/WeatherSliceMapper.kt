/*
 * Builds one weather slice from a weather summary, reading every string, the resources and the
 * package name from the mapping context's Android context. Text fields pass across as given,
 * temperatures are formatted through a string resource, and the tap's search intent and its
 * confirmation dialog are both filled from resources.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import android.app.SearchManager
import android.content.Intent
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.DialogData
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.ForecastData
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.WeatherSliceData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.IntentLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.WeatherPromoSummary
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.presmapping.appcore.R

/**
 * The weather summary becomes a weather slice. Its icon is the drawable named by the forecast's
 * weather type (weathertype_<icon>, the placeholder when there is none); a tap asks first, then
 * leaves the app to look up the forecast for the place and period.
 */
internal class WeatherSliceMapper(private val mappingContext: MappingContext) {
    /**
     * with makes getString, resources and packageName resolve against that context. getIdentifier
     * returns 0 when no drawable has the built name, so an icon value with no matching
     * weathertype_ drawable falls back to weathertype_3.
     */
    fun map(input: WeatherPromoSummary): List<Content> = with(mappingContext.androidContext) {
        // The list always has exactly one element. The "ShowDialogFirst" payload type goes with
        // dialogData, whose four strings are passed in the order of the title, text, confirm and
        // dismiss resources.
        listOf(
            WeatherSliceData(
                forecast = ForecastData(
                    description = input.forecast.description,
                    locationName = input.location.name,
                    highTemperature = getString(R.string.weather_temperature, input.forecast.highCelsius),
                    lowTemperature = getString(R.string.weather_temperature, input.forecast.lowCelsius),
                    weatherIcon = resources.getIdentifier("weathertype_${input.forecast.icon}", "drawable", packageName)
                        .takeIf { it != 0 } ?: R.drawable.weathertype_3,
                    period = input.period,
                    nightTimeLayout = input.forecast.nighttimeLayout,
                ),
                intentLink = IntentLink(
                    Payload(
                        "ShowDialogFirst",
                        Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, getString(R.string.weather_search_query, input.location.name, input.period)),
                    ),
                ),
                dialogData = DialogData(
                    getString(R.string.weather_dialog_title),
                    getString(R.string.weather_dialog_text),
                    getString(R.string.weather_dialog_confirm),
                    getString(R.string.weather_dialog_dismiss),
                ),
                horizontalOuterSpacing = Spacing.Theme,
                verticalOuterSpacing = Spacing.Theme,
            ),
        )
    }
}
