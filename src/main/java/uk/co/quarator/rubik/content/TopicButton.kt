package uk.co.quarator.rubik.content

import uk.co.quarator.rubik.content.link.Link

/**
 * A button to a topic's page.
 */
data class TopicButton(
    val text: String,
    val link: Link
) : Content
