package uk.co.quarator.chrysalis.core.network

import javax.inject.Inject
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import uk.co.quarator.chrysalis.core.network.utils.NetworkUtils

/**
 * While the device is offline, requests are answered from the HTTP cache only, however old the
 * cached response is.
 */
class ForceCacheInterceptor @Inject constructor(private val networkUtils: NetworkUtils) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (networkUtils.isOnline()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
    }
}
