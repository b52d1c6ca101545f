/*
 * Builds navigation directions for an ABL schema Destination by matching the type of its
 * presentation. Each renderer method checks destination.presentation and, on a match, stores in
 * navDirectionsProvider a provider that calls the caller's block with values read from the
 * destination and presentation; with no match it keeps whatever provider was already stored. After
 * a DSL run the field therefore holds the provider from the last matching call, or null if none
 * matched. The companion's extensions on the block types do the extraction, and the swipe case
 * also searches swipeableContents for the items that belong to the presentation.
 */
package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Destination
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseExtra
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.SwipeItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.SwipeableContent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TrackedEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.CoverPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.GalleryPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.MultipleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.SwipePresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VerticalVideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.VideoPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.WebPresentation
import uk.co.quarator.nswapps.schema2rubik.mapping.isExternal

@DirectionsDSL
class ABLDirectionsBuilder(
    private val destination: Destination,
    private val swipeableContents: List<ResponseExtra>? = null,
) : DirectionsBuilder {

    /**
     * Stays null until a renderer method whose presentation type matches runs; a later matching
     * call replaces the earlier provider.
     */
    var navDirectionsProvider: NavDirectionsProvider? = null

    override fun singleRenderer(block: (webUrl: String, enableShare: Boolean) -> NavDirections) {
        navDirectionsProvider = when (val presentation = destination.presentation) {
            is SingleRendererPresentation ->
                NavDirectionsProvider {
                    // The block is invoked only when the provider is, not here; this is the
                    // builder, from which the companion helpers read destination and
                    // swipeableContents.
                    block.singleRendererDirections(this, presentation)
                }

            else -> navDirectionsProvider
        }
    }

    override fun verticalVideo(block: (videoMetadataId: String, focusedItemIndex: Int) -> NavDirections) {
        navDirectionsProvider = when (val presentation = destination.presentation) {
            is VerticalVideoPresentation ->
                NavDirectionsProvider {
                    block.verticalVideoDirections(this, presentation)
                }
            else -> navDirectionsProvider
        }
    }

    override fun video(block: (videoMetadataId: String) -> NavDirections) {
        navDirectionsProvider = when (val presentation = destination.presentation) {
            is VideoPresentation ->
                NavDirectionsProvider {
                    // The block receives the destination url as its only argument; nothing is read
                    // from the VideoPresentation.
                    block.videoDirections(this)
                }

            else -> navDirectionsProvider
        }
    }

    override fun gallery(block: (galleryId: String) -> NavDirections) {
        navDirectionsProvider = when (val presentation = destination.presentation) {
            is GalleryPresentation ->
                NavDirectionsProvider {
                    block.galleryDirections(presentation)
                }

            else -> navDirectionsProvider
        }
    }

    override fun multipleRenderer(
        block: (
            Array<String>,
            Int,
            swipeEventCategory: String,
            swipeEventAction: String,
        ) -> NavDirections,
    ) {
        navDirectionsProvider = when (val presentation = destination.presentation) {
            is MultipleRendererPresentation -> {
                NavDirectionsProvider {
                    block.multipleRendererDirections(this, presentation)
                }
            }
            else -> navDirectionsProvider
        }
    }

    override fun swipeRenderer(
        block: (
            Array<String>,
            Int,
            swipeEventCategory: String,
            swipeEventAction: String,
        ) -> NavDirections,
    ) {
        navDirectionsProvider = when (val presentation = destination.presentation) {
            is SwipePresentation -> {
                NavDirectionsProvider {
                    block.swipeRendererDirections(this, presentation)
                }
            }
            else -> navDirectionsProvider
        }
    }

    override fun dailyBriefing(block: (url: String) -> NavDirections) {
        navDirectionsProvider = when (this.destination.presentation) {
            is CoverPresentation -> {
                NavDirectionsProvider {
                    // Matches on CoverPresentation and hands the destination url to the daily
                    // briefing block.
                    block.dailyBriefingDirections(this)
                }
            }
            else -> navDirectionsProvider
        }
    }

    override fun web(
        block: (
            contentSourceIsExternal: Boolean,
            url: String,
        ) -> NavDirections,
    ) {
        navDirectionsProvider = when (val presentation = destination.presentation) {
            is WebPresentation -> {
                NavDirectionsProvider {
                    // The first argument is whether isExternal judges the presentation's
                    // contentSource external; the second is the destination url.
                    block.webDirections(this, presentation)
                }
            }
            else -> navDirectionsProvider
        }
    }

    internal companion object {
        private fun ((url: String) -> NavDirections).dailyBriefingDirections(builder: ABLDirectionsBuilder): NavDirections =
            invoke(builder.destination.url)

        /**
         * The helpers take the base Presentation type and cast it back, and each cast matches the
         * type checked before its provider was created.
         */
        private fun ((String) -> NavDirections).galleryDirections(presentation: Presentation) : NavDirections =
            invoke((presentation as GalleryPresentation).itemId)

        private fun ((String, Boolean) -> NavDirections).singleRendererDirections(
            builder: ABLDirectionsBuilder, presentation: Presentation
        ): NavDirections =
            invoke(
                builder.destination.url, (presentation as SingleRendererPresentation).canShare,
            )

        /**
         * Gathers the first destination url of every renderer link, dropping links with no
         * destination or a null url, and focuses the entry equal to this destination's url;
         * indexOf gives -1 when it is absent, which coerceAtLeast turns into 0. Example: urls [a,
         * b, c] with destination url b give index 1, and url d gives 0. When canShare is false,
         * null is returned and the caller gets no directions.
         */
        private fun ((Array<String>, Int, String, String) -> NavDirections).multipleRendererDirections(
            builder: ABLDirectionsBuilder,
            presentation: Presentation,
        ): NavDirections? {
            val url = builder.destination.url
            return (presentation as MultipleRendererPresentation).run {
                val items = rendererLinks
                    .mapNotNull { it.destinations.firstOrNull()?.url }
                    .toTypedArray()

                // Inside the second run, this is the focus index, passed as the block's Int
                // argument.
                items
                    .run { this.indexOf(url).coerceAtLeast(0) }
                    .run {
                        if (presentation.canShare) {
                            // Both tracker strings come from the first renderer link's first
                            // tracker payload and are empty when any step is missing.
                            invoke(
                                items,
                                this,
                                rendererLinks.trackerValue("action_type"),
                                rendererLinks.trackerValue("action_name"),
                            )
                        } else {
                            null
                        }
                    }
            }
        }

        private fun ((Boolean, String) -> NavDirections).webDirections(
            builder: ABLDirectionsBuilder,
            presentation: Presentation,
        ): NavDirections =
            invoke(
                isExternal((presentation as WebPresentation).contentSource),
                builder.destination.url,
            )

        private fun ((String) -> NavDirections).videoDirections(builder: ABLDirectionsBuilder): NavDirections =
            invoke(builder.destination.url)

        private fun ((String, Int) -> NavDirections).verticalVideoDirections(
            builder: ABLDirectionsBuilder,
            presentation: Presentation,
        ): NavDirections =
            ((presentation as VerticalVideoPresentation).focusedItemIndex).run {
                invoke(
                    builder.destination.url,
                    this,
                )
            }

        /**
         * Looks up the swipe items whose content extrasId matches this presentation, finds the
         * focused one by swipeItemId, and builds the url array from each item's first destination,
         * skipping null urls. Returns null when the items are missing, when no item matches (index
         * -1 makes getOrNull yield null) or when the target cannot share.
         */
        private fun ((Array<String>, Int, String, String) -> NavDirections).swipeRendererDirections(
            builder: ABLDirectionsBuilder,
            presentation: Presentation,
        ): NavDirections? =
            (presentation as SwipePresentation).run {
                findSwipeItems(builder).let { swipeableItems ->
                    swipeableItems.indexOfSwipeItem(this).run {
                        swipeableItems
                            .orEmpty()
                            .mapNotNull { swipeableItem -> swipeableItem.link.destinations.first()?.url }
                            .toTypedArray()
                            .let { urls ->
                                val target = swipeableItems?.getOrNull(this)
                                // The focused item's first destination must carry a
                                // SingleRendererPresentation, or no directions are produced. Its
                                // canShare decides whether any directions are produced.
                                val shouldHandle = target?.run {
                                    with(link.destinations.first()) {
                                        (this?.presentation as? SingleRendererPresentation)?.canShare
                                    }
                                } ?: false

                                if (shouldHandle) {
                                    // The focus index is recounted against the filtered urls, so
                                    // only items before the target that have a non-null url count.
                                    // Example: items [x with a null url, y, z] with target z at
                                    // index 2; take(2) counts only y, so index 1 points at z in
                                    // urls [y, z].
                                    invoke(
                                        urls,
                                        swipeableItems.orEmpty().take(this).count { it.link.destinations.first()?.url != null },
                                        target?.trackedEvents.trackerValue("action_type"),
                                        target?.trackedEvents.trackerValue("action_name"),
                                    )
                                } else {
                                    null
                                }
                            }
                    }
                }
            }

        /**
         * Returns the items of the first swipeable content whose extrasId equals this
         * presentation's, or null when swipeableContents is null or nothing matches.
         */
        private fun SwipePresentation.findSwipeItems(builder: ABLDirectionsBuilder) =
            builder.swipeableContents?.map {
                when (it) {
                    is SwipeableContent -> it
                }
            }?.let {
                it.firstOrNull { swipeableContent ->
                    swipeableContent.extrasId == extrasId
                }?.items
            }

        /**
         * Gives -1 when no item has the presentation's swipeItemId and 0 when the list is null; in
         * both cases the later target lookup yields null.
         */
        private fun List<SwipeItem>?.indexOfSwipeItem(presentation: SwipePresentation): Int =
            if (null != this) {
                indexOfFirst { it.swipeItemId == presentation.swipeItemId }
            } else 0

        /**
         * Reads label from the payload of the first tracker of the first link, and returns an
         * empty string when the list, trackers, payload or key is absent.
         */
        private fun List<Link>.trackerValue(label: String) =
            firstOrNull()?.trackers?.firstOrNull()?.payload?.get(label).orEmpty()

        /**
         * Both trackerValue overloads erase to a java.util.List receiver on the JVM, so this one
         * needs a distinct JVM name.
         */
        @JvmName("trackedEventValue")
        private fun List<TrackedEvent>?.trackerValue(label: String) =
            this?.firstOrNull()?.trackers?.firstOrNull()?.payload?.get(label).orEmpty()
    }
}
