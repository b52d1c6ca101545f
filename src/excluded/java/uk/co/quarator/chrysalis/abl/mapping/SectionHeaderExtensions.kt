/*
 * Copies the header text and converts its link, and a null link stays null.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.rubik.content.SectionHeader

internal fun uk.co.quarator.chrysalis.abl.model.SectionHeader.toEntity() = SectionHeader(
    text,
    link?.toEntity()
)
