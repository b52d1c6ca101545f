@file:JvmName("DailyBriefingExtensionsKt")

package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.StoryCover
import uk.co.quarator.chrysalis.content.dailybriefing.StoryCover as StoryCoverEntity

/**
 * Converts a [StoryCover] to an Entity class.
 */
fun StoryCover.toEntity() = StoryCoverEntity(image.toEntity(), headline.toEntity(), summary.toEntity(), link.toEntity())
