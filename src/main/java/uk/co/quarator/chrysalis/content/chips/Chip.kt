/*
 * Content pairing a title with the Link it points to.
 */
package uk.co.quarator.chrysalis.content.chips

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Link

data class Chip(
    val title: String,
    val link: Link
) : Content
