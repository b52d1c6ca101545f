/*
 * Copies the topic text and converts its link, and a null link stays null.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.rubik.content.RelatedTopic

internal fun uk.co.quarator.chrysalis.abl.model.RelatedTopic.toEntity() = RelatedTopic(
    text,
    link?.toEntity()
)
