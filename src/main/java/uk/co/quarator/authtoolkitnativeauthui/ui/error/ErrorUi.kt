package uk.co.quarator.authtoolkitnativeauthui.ui.error

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import uk.co.quarator.authtoolkitnativeauthui.ErrorState
import uk.co.quarator.authtoolkitnativeauthui.databinding.AuthtoolkitErrorUiBackgroundBinding

/**
 * A message under a field, or for the whole form, on the error background. With the password shown
 * the header is left out, since the field's own toggle sits beside it.
 */
@Composable
fun ErrorMessageUi(@StringRes errorMessage: Int, passwordVisibility: Boolean) {
    AndroidView(
        factory = { AuthtoolkitErrorUiBackgroundBinding.inflate(LayoutInflater.from(it)).root },
        update = { root ->
            val binding = AuthtoolkitErrorUiBackgroundBinding.bind(root)
            binding.errorMessage.setText(errorMessage)
            val header = if (passwordVisibility) View.GONE else View.VISIBLE
            binding.errorMessageHeader.visibility = header
            binding.warningIconHeader.visibility = header
        },
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * The form's own message (not a field's), such as sign-in being unavailable. Registration errors
 * (of under-13s, when their registration is hidden) come from the sign-in service, which this build
 * can't reach.
 */
@Composable
fun ErrorCodeHandler(errorState: ErrorState, hideUnder13Registration: Boolean) {
    errorState.generalError?.let { ErrorMessageUi(errorMessage = it, passwordVisibility = false) }
}
