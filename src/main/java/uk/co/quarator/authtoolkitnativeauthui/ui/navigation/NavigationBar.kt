package uk.co.quarator.authtoolkitnativeauthui.ui.navigation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.quarator.authtoolkitnativeauthui.R

/**
 * The bar over the form, whose button leaves sign-in: "Close" on phones and tablets, "Back" in a
 * car.
 */
@Composable
fun NavigationBar(isMobileOrTablet: Boolean, dismissSignIn: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth()) {
        TextButton(onClick = dismissSignIn) {
            Text(stringResource(if (isMobileOrTablet) R.string.authtoolkit_close else R.string.authtoolkit_back))
        }
    }
}
