/*
 * Converts a model ChipList into a content ChipList, building one Chip per item from its title and
 * converted link.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.content.chips.Chip
import uk.co.quarator.chrysalis.content.chips.ChipList
import uk.co.quarator.chrysalis.abl.model.ChipList as ABLChipList

fun ABLChipList.toEntity() =
    ChipList(
        chips = items.map { abl ->
            Chip(
                _title = abl.title,
                link = abl.link.toEntity()
            )
        }
    )
