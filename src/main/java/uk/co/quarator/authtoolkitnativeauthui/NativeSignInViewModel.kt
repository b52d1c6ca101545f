package uk.co.quarator.authtoolkitnativeauthui

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import uk.co.quarator.authtoolkitshared.AutoSignInOption

/**
 * The native sign-in form. Signing in needs the sign-in service, which this build can't reach: a
 * filled-in form is answered with "sign-in isn't available", and nobody is ever signed in.
 */
class NativeSignInViewModel : ViewModel() {
    private val state = MutableStateFlow(NativeSignInUiState())
    val uiState: StateFlow<NativeSignInUiState> = state

    /**
     * Whether the help offers registration to under-13s; it does here.
     */
    val hideUnder13Registration: Boolean = false

    fun signIn(username: String, password: String) {
        val errors = ErrorState(
            usernameError = if (username.isBlank()) R.string.authtoolkit_error_username_missing else null,
            passwordError = if (password.isBlank()) R.string.authtoolkit_error_password_missing else null,
        )
        state.update {
            it.copy(errorState = if (errors.hasError()) errors else ErrorState(generalError = R.string.authtoolkit_error_unavailable))
        }
    }

    fun clearErrorState() = state.update { it.copy(errorState = ErrorState()) }

    fun showOrHidePasswordClicked(show: Boolean) = state.update { it.copy(showPassword = show) }

    /**
     * The user's answer to the offer to sign in automatically next time; the offer closes.
     */
    fun shareSignIn(authUiOption: AutoSignInOption, doNotShowAgainReason: String?) =
        state.update { it.copy(autoSignInState = AutoSignInState(showAutoSignInScreen = false, option = authUiOption)) }

    fun dismissSignInScreen() = state.update { it.copy(finishActivity = true) }
}

data class NativeSignInUiState(
    val errorState: ErrorState = ErrorState(),
    val autoSignInState: AutoSignInState = AutoSignInState(),
    val showPassword: Boolean = false,
    val finishActivity: Boolean = false,
)

/**
 * The messages the form shows, as string resources: one under each field and one for the form.
 */
data class ErrorState(
    @StringRes val usernameError: Int? = null,
    @StringRes val passwordError: Int? = null,
    @StringRes val generalError: Int? = null,
) {
    fun hasError() = usernameError != null || passwordError != null || generalError != null
}

data class AutoSignInState(
    val showAutoSignInScreen: Boolean = false,
    val showNeverButton: Boolean = false,
    val option: AutoSignInOption? = null,
)
