package uk.co.quarator.authtoolkitshared

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.quarator.authtoolkitnativeauthui.R

/**
 * The user's choice about signing in automatically next time.
 */
enum class AutoSignInOption { ENABLE, DISABLE, NEVER }

/**
 * Offers to sign in automatically next time: yes, not now, or (when offered) never. The reason is
 * given when the user asks not to be asked again.
 */
@Composable
fun AutoSignInDialog(
    showNeverButton: Boolean,
    setUiOptionClick: (AutoSignInOption, String?) -> Unit,
) {
    AlertDialog(
        onDismissRequest = { setUiOptionClick(AutoSignInOption.DISABLE, null) },
        text = { Text(stringResource(R.string.authtoolkit_auto_sign_in_question)) },
        confirmButton = {
            TextButton(onClick = { setUiOptionClick(AutoSignInOption.ENABLE, null) }) {
                Text(stringResource(R.string.authtoolkit_auto_sign_in_yes))
            }
        },
        dismissButton = {
            TextButton(onClick = { setUiOptionClick(AutoSignInOption.DISABLE, null) }) {
                Text(stringResource(R.string.authtoolkit_auto_sign_in_not_now))
            }
            if (showNeverButton) {
                TextButton(onClick = { setUiOptionClick(AutoSignInOption.NEVER, NEVER_REASON) }) {
                    Text(stringResource(R.string.authtoolkit_auto_sign_in_never))
                }
            }
        },
    )
}

private const val NEVER_REASON = "user_chose_never"
