package uk.co.quarator.rubik.plugin.ui

import androidx.annotation.StringRes

/**
 * Reads strings by resource id, for code that holds no Context.
 */
fun interface StringResolver {
    fun resolve(@StringRes id: Int): String
}
