/*
 * Builds three sample WeatherSliceData values for previews and exposes them, each paired with a
 * caption, through the values property that PreviewData declares. Every sample carries the same
 * intent link with payload type ShowDialogFirst, the same dialog strings and the same spacing. The
 * samples vary only in their forecast fields: description for the long-text sample, and
 * highTemperature, period and nightTimeLayout for the night sample.
 */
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
 * Holds no state of its own beyond contents, and every instance shares the companion's sample
 * objects.
 */
class WeatherSlicePreviewData : PreviewData<WeatherSliceData>() {

    /**
     * Samples live in the companion so each is built once and can be read without an instance, for
     * example as WeatherSlicePreviewData.fullWeatherSliceData.
     */
    companion object {
        /**
         * Used for the horizontal and vertical outer spacing of every sample, so changing it changes
         * all three.
         */
        private val spacing = Spacing.None
        /**
         * Baseline daytime sample with nightTimeLayout false; the other two samples repeat it
         * field by field and change only what their own comments name.
         */
        val fullWeatherSliceData = WeatherSliceData(
            forecast = ForecastData(
                description = "Sunny spells and a gentle breeze",
                locationName = "London",
                highTemperature = "27°",
                lowTemperature = "17°",
                period = "Today",
                weatherIcon = R.drawable.weathertype_3,
                nightTimeLayout = false
            ),
            intentLink = IntentLink(
                payload = Payload(
                    type = "ShowDialogFirst",
                    data = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("http://play.google.com/store/apps/details?id=bbc.mobile.weather")
                        // Setting package limits intent resolution to components of that one
                        // application package, so on a device without it the intent resolves to no
                        // activity.
                        `package` = "com.android.vending"
                    }
                )
            ),
            dialogData = DialogData(
                dialogTitle = "Install Skycast?",
                dialogText = "Visit the Play Store to download.",
                confirmButtonText = "Open",
                dismissButtonText = "Cancel"
            ),
            horizontalOuterSpacing = spacing,
            verticalOuterSpacing = spacing
        )

        /**
         * Differs from the baseline only in description, a much longer string, to check how
         * the slice handles long text.
         */
        val longTextWeatherSliceData = WeatherSliceData(
            forecast = ForecastData(
                description = "Some sunny spells and very strong gale force winds reaching high speeds",
                locationName = "London",
                highTemperature = "27°",
                lowTemperature = "17°",
                period = "Today",
                weatherIcon = R.drawable.weathertype_3,
                nightTimeLayout = false
            ),
            intentLink = IntentLink(
                payload = Payload(
                    type = "ShowDialogFirst",
                    data = Intent(Intent.ACTION_VIEW).apply {
                        // Same intent as the baseline, built as a separate object; an edit to the
                        // URI or package here must be repeated in the other two samples.
                        data = Uri.parse("http://play.google.com/store/apps/details?id=bbc.mobile.weather")
                        `package` = "com.android.vending"
                    }
                )
            ),
            dialogData = DialogData(
                dialogTitle = "Install Skycast?",
                dialogText = "Visit the Play Store to download.",
                confirmButtonText = "Open",
                dismissButtonText = "Cancel"
            ),
            horizontalOuterSpacing = spacing,
            verticalOuterSpacing = spacing
        )


        /**
         * highTemperature holds the word "Low" rather than a number and period is "Tonight"; the
         * fields are strings, so any text is accepted.
         */
        val fullWeatherSliceNightLayoutData = WeatherSliceData(
            forecast = ForecastData(
                description = "Sunny spells and a gentle breeze",
                locationName = "London",
                highTemperature = "Low",
                lowTemperature = "17°",
                period = "Tonight",
                weatherIcon = R.drawable.weathertype_3,
                nightTimeLayout = true
            ),
            intentLink = IntentLink(
                payload = Payload(
                    type = "ShowDialogFirst",
                    data = Intent(Intent.ACTION_VIEW).apply {
                        // Third copy of the same intent and dialog settings; only the forecast
                        // above differs from the baseline.
                        data = Uri.parse("http://play.google.com/store/apps/details?id=bbc.mobile.weather")
                        `package` = "com.android.vending"
                    }
                )
            ),
            dialogData = DialogData(
                dialogTitle = "Install Skycast?",
                dialogText = "Visit the Play Store to download.",
                confirmButtonText = "Open",
                dismissButtonText = "Cancel"
            ),
            horizontalOuterSpacing = spacing,
            verticalOuterSpacing = spacing
        )
    }

    /**
     * The order here is the order values yields the samples in. sequenceOf wraps a fixed array, so
     * the sequence can be iterated more than once and always yields the same three objects.
     */
    private val contents = sequenceOf(
        CaptionedContent(
            content = fullWeatherSliceData,
            caption = "Full Weather Slice"
        ),
        CaptionedContent(
            content = longTextWeatherSliceData,
            caption = "Long text version"
        ),
        CaptionedContent(
            content = fullWeatherSliceNightLayoutData,
            caption = "Night layout version"
        )
    )

    /**
     * Exposes contents unchanged as the PreviewData samples, so adding a sample means adding a
     * CaptionedContent to contents.
     */
    override val values = contents
}
