/*
 * Pairs a gallery page position with a colour int reported for that page.
 */
package uk.co.quarator.chrysalis.gallery.model

import androidx.annotation.ColorInt

data class ColourPayload(val position: Int, @ColorInt val colour: Int)
