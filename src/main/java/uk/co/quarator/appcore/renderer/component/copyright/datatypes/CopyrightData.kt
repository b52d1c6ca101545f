package uk.co.quarator.appcore.renderer.component.copyright.datatypes

import java.time.ZoneId
import kotlinx.datetime.Instant
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * The copyright line: the year of the instant in the time zone, written with the template (a
 * string resource taking the year), below the top spacing.
 */
data class CopyrightData(
    val year: Instant,
    val topSpacing: Spacing,
    val timeZone: ZoneId,
    val newCopyrightTemplate: Int,
) : Content
