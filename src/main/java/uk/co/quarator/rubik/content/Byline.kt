package uk.co.quarator.rubik.content

import uk.co.quarator.rubik.content.link.Link

/**
 * The people who wrote a story.
 */
data class Byline(val contributors: List<Contributor>) {
    data class Contributor(
        val name: String,
        val role: String?,
        val image: Image?,
        val link: Link?
    )
}
