/*
 * Badge value holding display text plus the style that Badge requires.
 */
package uk.co.quarator.chrysalis.content.badge

import uk.co.quarator.rubik.content.badge.Badge

data class BreakingBadge(override val style: String, val text: String) : Badge
