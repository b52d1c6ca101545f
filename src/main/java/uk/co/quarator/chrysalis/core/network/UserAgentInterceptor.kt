/*
 * The header text is worked out once per interceptor and then replaces any User-Agent a request
 * already carries.
 */
package uk.co.quarator.chrysalis.core.network

import android.content.Context
import android.os.Build
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app, its version and the device in the User-Agent of every request.
 */
class UserAgentInterceptor @Inject constructor(context: Context) : Interceptor {

    /**
     * Any character outside printable ASCII becomes '?', since OkHttp rejects such header values;
     * a model named "Café" gives "Caf?".
     */
    private val userAgent: String = run {
        val packageName = context.packageName
        // If the package lookup fails or versionName is null, the version part is left empty.
        @Suppress("DEPRECATION")
        val versionName = runCatching { context.packageManager.getPackageInfo(packageName, 0).versionName }
            .getOrNull() ?: ""
        "$packageName/$versionName (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
            .map { if (it in ' '..'~') it else '?' }.joinToString("")
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
