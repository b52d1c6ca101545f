package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.TrackedEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations.Presentation

/**
 * Items scrolled sideways; presentation says how the carousel looks.
 */
@Keep
@SerialName("Carousel")
@Serializable
data class Carousel(
    val items: List<ContentItem>,
    val aspectRatio: Float? = null,
    val hasPageIndicator: Boolean = false,
    val header: CollectionHeader? = null,
    val presentation: Presentation? = null,
    val trackedEvents: List<TrackedEvent> = emptyList()
) : ContentItem
