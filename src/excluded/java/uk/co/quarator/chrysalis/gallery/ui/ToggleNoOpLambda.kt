/*
 * Calls GalleryToggle with false and a reference to a function that returns Unit and does nothing.
 */
package uk.co.quarator.chrysalis.gallery.ui

import androidx.compose.runtime.Composable

internal object ToggleNoOpLambda {

    @Composable
    fun Content() {
        GalleryToggle(
            false,
            ::noOp,
        )
    }

    private fun noOp() = Unit
}
