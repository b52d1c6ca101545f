/*
 * Bundles the Android context, the mapping flags, the clock and the media player factory that the
 * presentation mappers need, and builds those mappers on request. Each factory method that passes
 * this hands the same settings down the mapper tree, so mappers obtained from a context made with
 * copy() see the changed values.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import android.content.Context
import android.os.Build
import kotlin.reflect.KClass
import uk.co.quarator.android.media.player.MediaPlayerFactory
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.shared.datatypes.CrossheadSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.platformutils.externaljourneys.WeatherHelper
import uk.co.quarator.nswapps.presmapping.appcore.shareditems.BadgesMapper
import uk.co.quarator.nswapps.presmapping.appcore.shareditems.DurationMapper
import uk.co.quarator.nswapps.presmapping.appcore.shareditems.ImageMapper
import uk.co.quarator.nswapps.presmapping.appcore.shareditems.LinkMapper
import uk.co.quarator.nswapps.presmapping.appcore.shareditems.SpanMapper
import uk.co.quarator.nswapps.presmapping.appcore.shareditems.TimestampMapper
import uk.co.quarator.nswapps.presmapping.appcore.shareditems.TopicMapper
import uk.co.quarator.nswapps.presmapping.appcore.shareditems.TrackedEventMapper
import uk.co.quarator.nswapps.presmapping.appcore.shareditems.TrackerMapper

/**
 * As a data class it supports copy() for changing a flag, and its equality also compares the
 * Android context and the player factory.
 */
data class MappingContext(
        val androidContext: Context,
        val failOnUnrecognisedItems: Boolean = false,
        val replaceNotSupportedWithTextData: Boolean = false,
        val currentTime: CurrentTime = CurrentTime.System,
        val mediaPlayerFactory: MediaPlayerFactory
) {
    fun badgesMapper() = BadgesMapper(this)

    fun contentItemMapper() = ContentItemMapper(this)

    /**
     * Unlike the other factories, this wraps a DurationParser built from the Android context
     * instead of passing the whole mapping context.
     */
    fun durationMapper() = DurationMapper(DurationParser(androidContext))

    fun imageMapper() = ImageMapper()

    fun linkMapper() = LinkMapper(this)

    /**
     * Builds a placeholder text block that names the item type; the crosshead span over indices 0
     * to 14 covers exactly "Not supported -", so for Quote the text reads "Not supported - Quote"
     * and only the trailing space and class name stay outside the span.
     */
    fun notSupportedItem(contentItemClass: KClass<out ContentItem>) = TextData(
            "Not supported - ${contentItemClass.java.simpleName}",
            spanRanges = listOf(CrossheadSpanRange(
                    startIndex = 0,
                    length = 15
            )),
            horizontalSpacing = Spacing.Theme,
            verticalSpacing = Spacing.Theme
    )

    fun spanRangeMapper() = SpanMapper(this)

    fun timestampMapper() = TimestampMapper()

    fun topicMapper() = TopicMapper(this)

    fun trackedEventMapper() = TrackedEventMapper(this)

    fun trackerMapper() = TrackerMapper()

    /**
     * The defaults read the device model and manufacturer from Build each time the method is
     * called; callers may pass other strings in their place.
     */
    fun weatherHelper(buildModel: String = Build.MODEL,
                      buildManufacturer: String = Build.MANUFACTURER) =
            WeatherHelper(buildModel, buildManufacturer)
}
