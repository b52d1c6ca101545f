package uk.co.quarator.nswapps.presmapping.appcore.shareditems

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryPromo

class TimestampMapper {
    /**
     * A promo without an update time shows no timestamp.
     */
    fun buildTimestampFromStoryPromo(promo: StoryPromo): LastUpdated? = promo.updated?.let { LastUpdated(it, promo.languageCode) }

    /**
     * The time written in the style, in the language and in the device's time zone.
     */
    fun mapInstantToLastUpdated(instant: Instant, languageCode: String, timestampStyle: TimestampStyle): String =
        DateTimeFormatter.ofPattern(timestampStyle.pattern, Locale.forLanguageTag(languageCode))
            .withZone(ZoneId.systemDefault())
            .format(instant.toJavaInstant())
}
