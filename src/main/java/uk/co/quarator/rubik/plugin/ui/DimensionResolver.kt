package uk.co.quarator.rubik.plugin.ui

import androidx.annotation.DimenRes

/**
 * Reads dimensions by resource id, in pixels, for code that holds no Context.
 */
fun interface DimensionResolver {
    fun resolve(@DimenRes id: Int): Int
}
