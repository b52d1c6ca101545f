/*
 * The callbacks a screen registers, one per presentation kind, each turning a link's resolved
 * values into navigation directions.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections

/**
 * Registers, per presentation of a link's destination, how a screen builds its directions.
 */
@DirectionsDSL
interface DirectionsBuilder {
    fun singleRenderer(block: (webUrl: String, enableShare: Boolean) -> NavDirections)

    fun verticalVideo(block: (videoMetadataId: String, focusedItemIndex: Int) -> NavDirections)

    fun video(block: (videoMetadataId: String) -> NavDirections)

    fun gallery(block: (galleryId: String) -> NavDirections)

    /**
     * Multiple and swipe renderers share one block shape: a string array and an index into it,
     * then the swipe event category and action.
     */
    fun multipleRenderer(
        block: (Array<String>, Int, swipeEventCategory: String, swipeEventAction: String) -> NavDirections,
    )

    fun swipeRenderer(
        block: (Array<String>, Int, swipeEventCategory: String, swipeEventAction: String) -> NavDirections,
    )

    fun dailyBriefing(block: (url: String) -> NavDirections)

    fun web(block: (contentSourceIsExternal: Boolean, url: String) -> NavDirections)
}
