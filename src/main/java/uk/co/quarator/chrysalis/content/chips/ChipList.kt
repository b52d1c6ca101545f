/*
 * Content wrapping a list of Chip values, kept in given order.
 */
package uk.co.quarator.chrysalis.content.chips

import uk.co.quarator.rubik.content.Content

data class ChipList(val chips: List<Chip>) : Content
