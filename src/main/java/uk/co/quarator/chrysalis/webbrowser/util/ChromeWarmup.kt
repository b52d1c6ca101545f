package uk.co.quarator.chrysalis.webbrowser.util

import android.app.Activity
import android.webkit.WebView

/**
 * Starts the web engine ahead of the first page the app's browser shows, so that page opens
 * without the engine's start-up delay. Once per process.
 */
fun Activity.warmupChrome() {
    if (!warmedUp) {
        warmedUp = true
        WebView(applicationContext).destroy()
    }
}

private var warmedUp = false
