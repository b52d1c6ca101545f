package uk.co.quarator.chrysalis.core

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.view.Window
import androidx.annotation.AnyRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.util.Locale
import uk.co.quarator.chrysalis.core.referer.Referer

/**
 * Switches the context to a right-to-left locale, so layouts mirror for the language services
 * that read right to left.
 */
@Suppress("DEPRECATION")
fun setRtlLocale(context: Context) {
    val locale = Locale("ar")
    Locale.setDefault(locale)
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
}

/**
 * Hides the status and navigation bars; a swipe from the edge shows them for a while.
 */
fun hideSystemUI(window: Window) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, window.decorView).let { controller ->
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

private const val EXTRA_REFERER = "referer"

fun Intent.setRefferer(referer: Referer): Intent = putExtra(EXTRA_REFERER, referer.name)

/**
 * Starts the app again from its launcher activity in a new task, telling it where the restart came
 * from.
 */
fun restartApp(context: Context, referer: Referer) {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    intent.setRefferer(referer)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/**
 * The android.resource URI of a bundled resource, e.g. a raw sound file.
 */
fun Resources.toUri(@AnyRes resId: Int): Uri = Uri.Builder()
    .scheme("android.resource")
    .authority(getResourcePackageName(resId))
    .appendPath(getResourceTypeName(resId))
    .appendPath(getResourceEntryName(resId))
    .build()
