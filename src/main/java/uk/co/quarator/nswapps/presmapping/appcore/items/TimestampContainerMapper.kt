/*
 * Maps a Timestamp content item into one TimestampData that holds the first and last publish
 * times. The shared timestamp mapper formats each time in the long style. The language code used
 * for formatting and the prefix shown before the last-published time are both read from string
 * resources. Spacing is the theme spacing on both axes.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.timestamp.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Timestamp
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.presmapping.appcore.R

class TimestampContainerMapper(private val mappingContext: MappingContext) {
    /**
     * Both times go through mapInstantToLastUpdated with the same arguments except the instant.
     * Any change to the style or the language code must be made in both calls, or the two times
     * will be formatted differently.
     */
    fun map(contentItem: Timestamp): List<Content> = listOf(
        TimestampData(
            firstPublishTimestamp = mappingContext.timestampMapper().mapInstantToLastUpdated(
                instant = contentItem.firstPublished,
                languageCode = mappingContext.androidContext.getString(R.string.timestamp_language_code),
                timestampStyle = TimestampStyle.LongTimestamp,
            ),
            lastPublishTimestamp = mappingContext.timestampMapper().mapInstantToLastUpdated(
                instant = contentItem.lastPublished,
                languageCode = mappingContext.androidContext.getString(R.string.timestamp_language_code),
                timestampStyle = TimestampStyle.LongTimestamp,
            ),
            lastPublishTimestampPrefix = mappingContext.androidContext.getString(R.string.timestamp_updated),
            horizontalSpacing = Spacing.Theme,
            verticalSpacing = Spacing.Theme,
        ),
    )
}
