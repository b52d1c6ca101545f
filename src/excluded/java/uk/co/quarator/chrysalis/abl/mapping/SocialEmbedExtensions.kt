/*
 * Keeps the platform's name string, along with the url and id.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.rubik.content.SocialEmbed

internal fun uk.co.quarator.chrysalis.abl.model.SocialEmbed.toEntity() = SocialEmbed(
    platform.name,
    url,
    id
)
