package uk.co.quarator.cubit.utils

import android.content.res.Resources
import java.util.concurrent.TimeUnit
import uk.co.quarator.cubit.view.R

/**
 * The app's relative-time strings per unit, long ("5 minutes ago") or short ("5m"): index = count,
 * the last entry for larger counts.
 */
class TimeFromResources(private val resources: Resources, private val longForm: Boolean) : DateUtils.HumanTime {
    override fun timeString(unit: TimeUnit): List<String> = resources.getStringArray(
        when (unit) {
            TimeUnit.MINUTES -> if (longForm) R.array.date_long_minutes else R.array.date_short_minutes
            TimeUnit.HOURS -> if (longForm) R.array.date_long_hours else R.array.date_short_hours
            else -> if (longForm) R.array.date_long_days else R.array.date_short_days
        }
    ).toList()
}
