package uk.co.quarator.chrysalis.core

import android.os.Build
import javax.inject.Inject

/**
 * Facts about the device the app runs on, for the technical feedback the settings screen sends.
 */
class DeviceInfo @Inject constructor() {
    val model: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    val osVersion: String
        get() = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
}
