/*
 * Formats a Duration as on-screen digits and as a spoken phrase built from plural string
 * resources.
 */
package uk.co.quarator.appcore.renderer.utilities.duration

import android.content.Context
import kotlin.time.Duration

/**
 * A running time as shown ("1:05", "1:02:05") and as read out ("1 minute 5 seconds").
 */
class DurationParser(private val context: Context) {
    data class ParsedDuration(val text: String, val contentDescription: String)

    /**
     * Nanoseconds are dropped: 3725 s gives "1:02:05" and 65 s gives "1:05". Zero parts are left
     * out of the description, so a zero duration gives an empty one.
     */
    fun parse(duration: Duration): ParsedDuration = duration.toComponents { hours, minutes, seconds, _ ->
        ParsedDuration(
            text = if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds),
            contentDescription = listOf(R.plurals.duration_hours to hours.toInt(), R.plurals.duration_minutes to minutes, R.plurals.duration_seconds to seconds)
                .filter { (_, count) -> count > 0 }
                .joinToString(" ") { (id, count) -> context.resources.getQuantityString(id, count, count) },
        )
    }
}
