@file:JvmName("DailyBriefingPromoExtensionsKt")

package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.DailyBriefingPromo
import uk.co.quarator.chrysalis.content.dailybriefing.DailyBriefing

/**
 * Converts a [DailyBriefingPromo] to an Entity class.
 */
fun DailyBriefingPromo.toEntity() = DailyBriefing(title, subtitle, link.toEntity())
