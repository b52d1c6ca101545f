package uk.co.quarator.authtoolkitnativeauthui.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import uk.co.quarator.authtoolkitnativeauthui.NativeSignInViewModel
import uk.co.quarator.authtoolkitnativeauthui.R

/**
 * Help under the form on phones and tablets: where to get help, and registering (unless hidden
 * for under-13s). The help pages are the sign-in service's own, which this build can't reach, so
 * the section only tells where they are.
 */
@Composable
fun MobileHelpSection(navController: NavController, model: NativeSignInViewModel) =
    HelpSection(model, textStyleLarge = false)

/**
 * The same help in a car, in larger text.
 */
@Composable
fun AutomotiveHelpSection(navController: NavController, model: NativeSignInViewModel) =
    HelpSection(model, textStyleLarge = true)

@Composable
private fun HelpSection(model: NativeSignInViewModel, textStyleLarge: Boolean) {
    val style = if (textStyleLarge) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodyMedium
    Column(modifier = Modifier.padding(vertical = 16.dp)) {
        Text(text = stringResource(R.string.authtoolkit_help_signing_in), style = style, color = MaterialTheme.colorScheme.onBackground)
        if (!model.hideUnder13Registration) {
            Text(text = stringResource(R.string.authtoolkit_help_register), style = style, color = MaterialTheme.colorScheme.onBackground)
        }
    }
}
