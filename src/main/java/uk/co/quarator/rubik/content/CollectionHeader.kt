package uk.co.quarator.rubik.content

import uk.co.quarator.rubik.content.link.Link

/**
 * The header of a collection, with a link to more of it.
 */
data class CollectionHeader(
    val text: String,
    val subtitle: String?,
    val link: Link?
) : Content
