/*
 * Turns a millisecond timestamp into relative text. getRelativeTimestamp subtracts it from the
 * injected clock, selectUnit picks a unit for that gap, and formatDelta fills one of the unit's
 * HumanTime strings with the converted count.
 */
package uk.co.quarator.cubit.utils

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import kotlin.math.abs
import kotlin.math.min

class DateUtils(private val timeNowProvider: () -> Long, private val humanTime: HumanTime) {

    interface HumanTime {
        fun supportedUnits(): List<TimeUnit> = listOf(MINUTES, HOURS, DAYS)
        fun timeString(unit: TimeUnit): List<String>
    }

    /**
     * Steps through supportedUnits and stops at the last entry or before the first unit longer
     * than |delta|. For example, 90 minutes with the default list gives HOURS, because one day is
     * longer.
     */
    private fun selectUnit(delta: Long, index: Int = 0): TimeUnit = if (humanTime.supportedUnits().lastIndex == index || humanTime.supportedUnits()[index + 1].toMillis(1) > abs(delta)) {
        humanTime.supportedUnits()[index]
    } else {
        selectUnit(delta, index + 1)
    }

    /**
     * The converted count picks the template index, capped at lastIndex and using its absolute
     * value, so negative or large counts still find a string.
     */
    private fun List<String>.formatDelta(delta: Long, unit: TimeUnit): String =
        unit.convert(delta, MILLISECONDS).toInt().let { String.format(this[min(abs(it), this.lastIndex)], it) }

    fun getRelativeTimestamp(time: Long): String = (timeNowProvider() - time).let { delta ->
        selectUnit(delta).let {
            humanTime.timeString(it)
                .formatDelta(delta, it)
        }
    }
}
