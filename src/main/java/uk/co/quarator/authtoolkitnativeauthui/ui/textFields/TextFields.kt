package uk.co.quarator.authtoolkitnativeauthui.ui.textFields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import uk.co.quarator.authtoolkitnativeauthui.NativeSignInUiState
import uk.co.quarator.authtoolkitnativeauthui.R
import uk.co.quarator.authtoolkitnativeauthui.ui.components.DeviceType

private fun fieldTextStyle(deviceType: DeviceType) = TextStyle(fontSize = if (deviceType.isMobile()) 16.sp else 22.sp)

/**
 * The email or username; typing clears the form's messages.
 */
@Composable
fun UserNameField(
    value: String,
    onValueChange: (String) -> Unit,
    deviceType: DeviceType,
    uiState: NativeSignInUiState,
    clearErrorState: () -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = {
            clearErrorState()
            onValueChange(it)
        },
        label = { Text(stringResource(R.string.authtoolkit_username)) },
        isError = uiState.errorState.usernameError != null,
        singleLine = true,
        textStyle = fieldTextStyle(deviceType),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * The password, hidden until shown; "done" on the keyboard signs in.
 */
@Composable
fun PasswordField(
    username: String,
    password: String,
    onValueChange: (String) -> Unit,
    deviceType: DeviceType,
    uiState: NativeSignInUiState,
    clearErrorState: () -> Unit,
    signInClicked: (String, String) -> Unit,
    showOrHidePasswordClicked: (Boolean) -> Unit,
) {
    OutlinedTextField(
        value = password,
        onValueChange = {
            clearErrorState()
            onValueChange(it)
        },
        label = { Text(stringResource(R.string.authtoolkit_password)) },
        isError = uiState.errorState.passwordError != null,
        singleLine = true,
        textStyle = fieldTextStyle(deviceType),
        visualTransformation = if (uiState.showPassword) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            TextButton(onClick = { showOrHidePasswordClicked(!uiState.showPassword) }) {
                Text(stringResource(if (uiState.showPassword) R.string.authtoolkit_hide else R.string.authtoolkit_show))
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { signInClicked(username, password) }),
        modifier = Modifier.fillMaxWidth(),
    )
}
