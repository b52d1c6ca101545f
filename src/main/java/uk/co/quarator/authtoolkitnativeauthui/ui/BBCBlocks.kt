package uk.co.quarator.authtoolkitnativeauthui.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import uk.co.quarator.authtoolkitnativeauthui.R

/**
 * The brand's block logo above the form.
 */
@Composable
fun BBCBlocks(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.appcore_blocks),
        contentDescription = null,
        contentScale = ContentScale.Fit,
        modifier = modifier,
    )
}
