package uk.co.quarator.nswapps.presmapping.appcore.shareditems

import kotlin.time.Duration
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser

/**
 * A running time that is not positive and finite (live media, an unknown length) has no duration
 * to show.
 */
class DurationMapper(private val durationParser: DurationParser) {
    fun mapToMediaDuration(duration: Duration): DurationParser.ParsedDuration? =
        duration.takeIf { it.isPositive() && it.isFinite() }?.let(durationParser::parse)
}
