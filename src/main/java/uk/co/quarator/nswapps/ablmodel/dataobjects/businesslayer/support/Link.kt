package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.Presentation

/**
 * Where a tap leads. id is the key its content is fetched by and url its address; for links read
 * from ABL both are the destination's URL.
 */
data class Link(
    val id: String,
    val url: String,
    val presentation: Presentation,
    val trackers: List<Tracker> = emptyList()
)
