/*
 * Converts the section enum, STORY to Story and TOPIC to Topic. That when has no else, so each new
 * constant needs a branch.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.rubik.content.SectionTitle

internal fun uk.co.quarator.chrysalis.abl.model.SectionTitle.Section.toEntity() = when (this) {
    uk.co.quarator.chrysalis.abl.model.SectionTitle.Section.STORY -> SectionTitle.Section.Story
    uk.co.quarator.chrysalis.abl.model.SectionTitle.Section.TOPIC -> SectionTitle.Section.Topic
}

internal fun uk.co.quarator.chrysalis.abl.model.SectionTitle.toEntity() = SectionTitle(section.toEntity())
