package uk.co.quarator.nswapps.networkinterceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The hook end-to-end test builds add to every client; in the app it passes each request on
 * unchanged.
 */
class E2ETestNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
