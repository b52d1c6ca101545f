package uk.co.quarator.rubik.content

import uk.co.quarator.rubik.content.link.Link

data class Topic(
    val text: String,
    val link: Link?
)
