/*
 * Shows a Material 3 alert dialog that stays on screen for as long as the caller keeps composing
 * it. Pressing the confirm button calls onConfirmation, while the dismiss button and the system's
 * own dismiss request both call onDismissRequest, so closing the dialog is left to the caller's
 * state.
 */
package uk.co.quarator.appcore.renderer.atoms.dialogueboxes

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/*
* Alert dialog with a title, body text, confirm and dismiss buttons
* and an optional icon.
* */
@Composable
fun DialogPopup(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    confirmButtonText: String,
    dismissButtonText: String,
    icon: ImageVector? = null,
    iconDescription: String? = null,
) {
  // Neither callback hides the dialog by itself, so the caller must stop composing it after
  // confirm or dismiss.
  AlertDialog(
      onDismissRequest = { onDismissRequest() },
      confirmButton = {
        TextButton(onClick = { onConfirmation() }, content = { Text(text = confirmButtonText, color = AppCoreTheme.extendedColors.brand) })
      },
      dismissButton = {
        TextButton(onClick = { onDismissRequest() }, content = { Text(text = dismissButtonText, color = AppCoreTheme.colors.onSurface) })
      },
      icon = {
        if (icon != null) {
          // With no icon, the icon slot stays empty; iconDescription is only used as the icon's
          // accessibility label.
          Icon(icon, contentDescription = iconDescription)
        }
      },
      title = {
        Text(text = dialogTitle, color = AppCoreTheme.colors.onSurface, style = AppCoreTheme.typography.headlineSmall)

      },
      text = {
        Text(text = dialogText)
      },
  )
}
