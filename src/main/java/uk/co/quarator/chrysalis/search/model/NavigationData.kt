package uk.co.quarator.chrysalis.search.model

import uk.co.quarator.rubik.content.link.Link

/**
 * Where a tapped result resolved to, and the result's id.
 */
data class NavigationData(val link: Link, val identifier: String)
