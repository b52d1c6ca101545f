/*
 * Maps a schema ChipList to a chips ChipList, building each chip from its title and its link
 * converted through toEntity.
 */
package uk.co.quarator.nswapps.schema2rubik.mapping

fun uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ChipList.toEntity(): uk.co.quarator.chrysalis.content.chips.ChipList {

    val items = this.items.map { chip ->
        uk.co.quarator.chrysalis.content.chips.Chip(
            chip.title, chip.link.toEntity()
        )
    }
    return uk.co.quarator.chrysalis.content.chips.ChipList(items)
}
