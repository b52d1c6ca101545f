package uk.co.quarator.chrysalis.navigation.mapper

import androidx.navigation.NavDirections

/**
 * Builds the directions of a link when they are asked for; null when the link leads nowhere.
 */
fun interface NavDirectionsProvider {
    fun provide(): NavDirections?
}
