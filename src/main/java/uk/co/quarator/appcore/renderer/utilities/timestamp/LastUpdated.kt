package uk.co.quarator.appcore.renderer.utilities.timestamp

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * When a piece of content was last updated, in milliseconds since the epoch, with the language its
 * date is written in. Recent times read relative to now ("2h ago"); older ones, or any when no
 * clock is given, read as a date.
 */
data class LastUpdated(val timestamp: Long, val languageCode: String) {
    /**
     * How old ([relativeTimeLimit], in milliseconds) a time may be and still read relative to now,
     * and whether a date always shows its year (otherwise only one from another year does).
     */
    data class AbsoluteTimeData(val relativeTimeLimit: Long, val alwaysShowYear: Boolean)

    fun toTimestamp(currentTime: CurrentTime?, absoluteTimeData: AbsoluteTimeData?): String =
        format(currentTime, absoluteTimeData, spoken = false)

    fun toTimestampContentDescription(currentTime: CurrentTime?, absoluteTimeData: AbsoluteTimeData?): String =
        format(currentTime, absoluteTimeData, spoken = true)

    private fun format(currentTime: CurrentTime?, absoluteTimeData: AbsoluteTimeData?, spoken: Boolean): String {
        val now = currentTime?.now()
        val age = now?.let { (it - timestamp).coerceAtLeast(0) }
        return if (age != null && (absoluteTimeData == null || age <= absoluteTimeData.relativeTimeLimit)) {
            relative(age, spoken)
        } else {
            absolute(now, absoluteTimeData?.alwaysShowYear == true, spoken)
        }
    }

    private fun relative(age: Long, spoken: Boolean): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(age)
        val hours = TimeUnit.MILLISECONDS.toHours(age)
        val days = TimeUnit.MILLISECONDS.toDays(age)
        return when {
            minutes < 1 -> "Just now"
            hours < 1 -> ago(minutes, "m", "minute", spoken)
            days < 1 -> ago(hours, "h", "hour", spoken)
            else -> ago(days, "d", "day", spoken)
        }
    }

    private fun ago(count: Long, short: String, unit: String, spoken: Boolean) =
        if (spoken) "$count $unit${if (count == 1L) "" else "s"} ago" else "$count$short ago"

    private fun absolute(now: Long?, alwaysShowYear: Boolean, spoken: Boolean): String {
        val locale = Locale.forLanguageTag(languageCode)
        val showYear = alwaysShowYear || now == null || year(now) != year(timestamp)
        val pattern = (if (spoken) "d MMMM" else "d MMM") + if (showYear) " yyyy" else ""
        return SimpleDateFormat(pattern, locale).format(Date(timestamp))
    }

    private fun year(time: Long) = Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR)
}
