package uk.co.quarator.chrysalis.navigation.util

import android.view.View
import androidx.core.util.Pair
import androidx.core.view.ViewCompat

/**
 * The view and its transition name, for a scene transition into the destination.
 */
fun View.toSharedTransitionPair(): Pair<View, String> =
    Pair(this, ViewCompat.getTransitionName(this).orEmpty())
