/*
 * Composable content that emits no UI at all.
 */
package uk.co.quarator.chrysalis.gallery.ui

import androidx.compose.runtime.Composable

internal object EmptyLambda {

    @Composable
    fun Content() {
    }

}
