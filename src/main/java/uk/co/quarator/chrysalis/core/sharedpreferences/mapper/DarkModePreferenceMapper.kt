package uk.co.quarator.chrysalis.core.sharedpreferences.mapper

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.R

/**
 * Turns the stored dark theme setting into AppCompat's night mode; an unknown value follows the
 * system.
 */
class DarkModePreferenceMapper @Inject constructor(private val context: Context) {

    fun map(darkTheme: String): Int = when (darkTheme) {
        context.getString(R.string.value_dark_theme_light) -> AppCompatDelegate.MODE_NIGHT_NO
        context.getString(R.string.value_dark_theme_dark) -> AppCompatDelegate.MODE_NIGHT_YES
        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
}
