package uk.co.quarator.appcore.renderer.component.weatherslice

import android.content.Intent
import android.net.Uri
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.DialogData
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.ForecastData
import uk.co.quarator.appcore.renderer.component.weatherslice.datatypes.WeatherSliceData
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.IntentLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Supplies three sample slices, each listed with a caption in contents below.
 */
class WeatherSlicePreviewData : PreviewData<WeatherSliceData>() {

    companion object {
        /**
         * Used for topSpacing and bottomSpacing of every sample, so changing it changes all three.
         */
        private val spacing = Spacing.None
        val fullWeatherSliceData = WeatherSliceData(
            weatherForecastData = ForecastData(
                weatherDescription = "Sunny spells and a gentle breeze",
                locationName = "London",
                highTemp = "27°",
                lowTemp = "17°",
                day = "Today",
                resWeatherType = R.drawable.weathertype_3,
                isForecast = false
            ),
            weatherLink = IntentLink(
                payload = Payload(
                    actionType = "ShowDialogFirst",
                    intent = Intent(Intent.ACTION_VIEW).apply {
                        // These Intents are built in the companion object, so Uri.parse runs when
                        // the companion is first initialised, not per preview.
                        data = Uri.parse("http://play.google.com/store/apps/details?id=bbc.mobile.weather")
                        // Setting the package limits intent resolution to that one app; if it is
                        // absent, nothing handles the intent.
                        `package` = "com.android.vending"
                    }
                )
            ),
            dialogData = DialogData(
                title = "Install Skycast?",
                message = "Visit the Play Store to download.",
                positiveText = "Open",
                negativeText = "Cancel"
            ),
            topSpacing = spacing,
            bottomSpacing = spacing
        )

        /**
         * Differs from the baseline only in weatherDescription, a much longer string, to check how
         * the slice handles long text.
         */
        val longTextWeatherSliceData = WeatherSliceData(
            weatherForecastData = ForecastData(
                weatherDescription = "Some sunny spells and very strong gale force winds reaching high speeds",
                locationName = "London",
                highTemp = "27°",
                lowTemp = "17°",
                day = "Today",
                resWeatherType = R.drawable.weathertype_3,
                isForecast = false
            ),
            weatherLink = IntentLink(
                payload = Payload(
                    actionType = "ShowDialogFirst",
                    intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("http://play.google.com/store/apps/details?id=bbc.mobile.weather")
                        `package` = "com.android.vending"
                    }
                )
            ),
            dialogData = DialogData(
                title = "Install Skycast?",
                message = "Visit the Play Store to download.",
                positiveText = "Open",
                negativeText = "Cancel"
            ),
            topSpacing = spacing,
            bottomSpacing = spacing
        )


        /**
         * highTemp holds the word "Low" rather than a number and day is "Tonight"; the fields are
         * strings, so any text is accepted.
         */
        val fullWeatherSliceNightLayoutData = WeatherSliceData(
            weatherForecastData = ForecastData(
                weatherDescription = "Sunny spells and a gentle breeze",
                locationName = "London",
                highTemp = "Low",
                lowTemp = "17°",
                day = "Tonight",
                resWeatherType = R.drawable.weathertype_3,
                isForecast = false
            ),
            weatherLink = IntentLink(
                payload = Payload(
                    actionType = "ShowDialogFirst",
                    intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("http://play.google.com/store/apps/details?id=bbc.mobile.weather")
                        `package` = "com.android.vending"
                    }
                )
            ),
            dialogData = DialogData(
                title = "Install Skycast?",
                message = "Visit the Play Store to download.",
                positiveText = "Open",
                negativeText = "Cancel"
            ),
            topSpacing = spacing,
            bottomSpacing = spacing
        )
    }

    /**
     * sequenceOf over fixed values can be iterated repeatedly; each pass yields the same three
     * shared instances in this order.
     */
    private val contents = sequenceOf(
        CaptionedContent(
            value = fullWeatherSliceData,
            title = "Full Weather Slice"
        ),
        CaptionedContent(
            value = longTextWeatherSliceData,
            title = "Long text version"
        ),
        CaptionedContent(
            value = fullWeatherSliceNightLayoutData,
            title = "Night layout version"
        )
    )

    override val values = contents
}
