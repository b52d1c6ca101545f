package uk.co.quarator.chrysalis.core.navigation

import android.view.View
import androidx.navigation.NavDirections

/**
 * Where to navigate, and the view to animate into the destination as a shared element, if any.
 */
data class DirectionsWrapper(
    val navDirections: NavDirections,
    val view: View? = null
)
