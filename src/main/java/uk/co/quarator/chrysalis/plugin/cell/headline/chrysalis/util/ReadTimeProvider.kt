package uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.util

import javax.inject.Inject
import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.R
import uk.co.quarator.rubik.plugin.ui.StringResolver

/**
 * How long a story takes to read, in words.
 */
class ReadTimeProvider @Inject constructor(private val stringResolver: StringResolver) {
    fun readTime(minutes: Int): String = String.format(stringResolver.resolve(R.string.rubik_read_time), minutes)
}
