/*
 * Inflates and fills the weather cell of a content list. createView inflates the layout without
 * attaching it to parent and applies cell padding from the injected DimensionResolver. bind later
 * reads the binding back from that same root view and writes one WeatherPromoSummary into it.
 */
package uk.co.quarator.chrysalis.plugin.cell.weather

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.chrysalis.content.weather.WeatherIcon
import uk.co.quarator.chrysalis.content.weather.WeatherPromoSummary
import uk.co.quarator.chrysalis.plugin.cell.weather.databinding.WeatherLayoutBinding
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding

/**
 * The weather summary: the period and place, the forecast's words and icon, the high and the low.
 */
class WeatherCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        WeatherLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            .apply { setCellPadding(dimensionResolver) }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // Any Content other than WeatherPromoSummary makes this cast throw ClassCastException, so
        // the plugin must only be bound to that type.
        val summary = content as WeatherPromoSummary
        val context = view.context
        // bind(view) looks the child views up inside the given root, so view must be one that
        // createView built.
        with(WeatherLayoutBinding.bind(view)) {
            periodText.text = summary.period
            locationText.text = summary.location.name
            weatherDescriptionText.text = summary.forecast.description
            // The high and the low both use the rubik_temperature format, each with its Celsius
            // value as the one argument.
            temperatureHigh.text = context.getString(R.string.rubik_temperature, summary.forecast.high.celsius)
            temperatureLow.text = context.getString(R.string.rubik_temperature, summary.forecast.low.celsius)
            temperatureLowStaticText.setText(R.string.rubik_temperature_low)
            // Only NotAvailable hides the icon, and the drawable and description below are still
            // set in that case.
            weatherIcon.isVisible = summary.forecast.icon != WeatherIcon.NotAvailable
            weatherIcon.setImageResource(R.drawable.rubik_weather_icon)
            // The description is the simple name of the icon value's runtime class, not a string
            // resource.
            weatherIcon.contentDescription = summary.forecast.icon::class.java.simpleName
        }
    }
}
