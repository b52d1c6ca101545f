package themes

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

/**
 * Gives a context whose configuration carries the night mode the app has chosen (light or dark),
 * so that resources and day/night themes resolve for it even where AppCompat does not apply it.
 */
object ThemeContextWrapper {
    @JvmStatic
    fun wrap(context: Context): Context {
        val nightMode = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
            AppCompatDelegate.MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
            else -> return context
        }
        val configuration = Configuration(context.resources.configuration)
        configuration.uiMode = nightMode or (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        return context.createConfigurationContext(configuration)
    }
}
