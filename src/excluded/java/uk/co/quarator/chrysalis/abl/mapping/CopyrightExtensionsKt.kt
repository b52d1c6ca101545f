@file:JvmName("CopyrightExtensionsKt")

package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.Copyright
import uk.co.quarator.rubik.content.Copyright as CopyrightEntity

/**
 * Converts a [Copyright] to an Entity class.
 */
fun Copyright.toEntity() = CopyrightEntity(lastUpdated)
