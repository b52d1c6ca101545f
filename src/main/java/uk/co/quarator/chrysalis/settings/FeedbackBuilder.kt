/*
 * Builds the contact-us address for feedback by appending query parameters that describe the app
 * build, device model, OS version and screen class. Only buildUrl uses the injected context, to
 * read the tablet flag from resources.
 */
package uk.co.quarator.chrysalis.settings

import android.content.Context
import android.net.Uri
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.DeviceInfo

/**
 * The technical feedback page: the contact-us page told which app, device and screen the feedback
 * is about.
 */
class FeedbackBuilder @Inject constructor(
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceInfo,
    private val context: Context
) {
    /**
     * Parameters go after any query already in contactUsUri, and the builder encodes each value.
     * The version reads as name then code, e.g. "4.2 (420)", and screen is "tablet" only when the
     * is_tablet resource for the current configuration is true.
     */
    fun buildUrl(contactUsUri: String): String = Uri.parse(contactUsUri).buildUpon()
        .appendQueryParameter("app", appInfo.appId)
        .appendQueryParameter("app_version", "${appInfo.versionName} (${appInfo.versionCode})")
        .appendQueryParameter("device", deviceInfo.model)
        .appendQueryParameter("os", deviceInfo.osVersion)
        .appendQueryParameter("screen", if (context.resources.getBoolean(R.bool.is_tablet)) "tablet" else "phone")
        .build()
        .toString()
}
