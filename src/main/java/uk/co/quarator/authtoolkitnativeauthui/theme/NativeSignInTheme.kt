package uk.co.quarator.authtoolkitnativeauthui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The sign-in screen's colours: dark in a car or in dark mode, light otherwise. The primary colour
 * (behind the white text of the sign-in button) is the brand's blue with icons, else black or
 * dark grey.
 */
@Composable
fun NativeSignInTheme(
    showIconsTheme: Boolean,
    carTheme: Boolean,
    content: @Composable () -> Unit,
) {
    val dark = carTheme || isSystemInDarkTheme()
    val primary = when {
        showIconsTheme -> Color(0xFF1E88E5)
        dark -> Color(0xFF424242)
        else -> Color.Black
    }
    val colors = if (dark) darkColorScheme(primary = primary) else lightColorScheme(primary = primary)
    MaterialTheme(colorScheme = colors, content = content)
}
