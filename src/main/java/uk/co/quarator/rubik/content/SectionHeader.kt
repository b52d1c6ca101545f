package uk.co.quarator.rubik.content

import uk.co.quarator.rubik.content.link.Link

data class SectionHeader(
    val text: String,
    val link: Link?
) : Content
