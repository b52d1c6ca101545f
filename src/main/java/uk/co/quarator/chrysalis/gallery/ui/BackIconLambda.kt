/*
 * Draws the auto-mirrored back arrow, which points the other way in right-to-left layouts, with
 * the localized back string as its accessibility description.
 */
package uk.co.quarator.chrysalis.gallery.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import uk.co.quarator.chrysalis.gallery.R

internal object BackIconLambda {

    @Composable
    fun Content() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }
}
