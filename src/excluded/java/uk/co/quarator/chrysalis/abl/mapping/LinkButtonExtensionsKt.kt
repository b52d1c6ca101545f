@file:JvmName("LinkButtonExtensionsKt")

package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.LinkButton
import uk.co.quarator.chrysalis.content.cta.LinkButton as LinkButtonEntity

/**
 * Converts a [LinkButton] to an Entity class.
 */
fun LinkButton.toEntity() = LinkButtonEntity(title, link.toEntity())

/**
 * Converts a List of [LinkButton]s to a List of Entity classes.
 */
fun List<LinkButton>.toEntity() = map { it.toEntity() }
