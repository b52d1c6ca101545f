package uk.co.quarator.chrysalis.core.di.modules

import android.content.Context
import android.net.ConnectivityManager

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import uk.co.quarator.chrysalis.core.di.NoCacheClient
import uk.co.quarator.chrysalis.core.di.NoCacheTelemetryEnabledClient
import uk.co.quarator.chrysalis.core.network.AWSTelemetryInterceptor
import uk.co.quarator.chrysalis.core.network.ForceCacheInterceptor
import uk.co.quarator.chrysalis.core.network.RequestHeaderInterceptor
import uk.co.quarator.chrysalis.core.network.ResponseHeaderInterceptor
import uk.co.quarator.chrysalis.core.network.UserAgentInterceptor
import uk.co.quarator.chrysalis.core.network.utils.NetworkUtils
import uk.co.quarator.chrysalis.core.network.utils.NetworkUtilsM
import uk.co.quarator.nswapps.networkinterceptor.E2ETestNetworkInterceptor
import uk.co.quarator.nswapps.telemetry.service.MonitoringService

/**
 * The HTTP clients of the app: the main one with its disk cache, answered from that cache while
 * offline, and the clients without a cache (for telemetry and the services that must not be
 * cached), all on one connection pool.
 */
@Module
object NetworkModule {
    private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024

    private val connectionPool = ConnectionPool()

    @Provides
    fun provideConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides
    @JvmName("provideNetworkManager\$core_release")
    internal fun provideNetworkManager(networkUtils: NetworkUtilsM): NetworkUtils = networkUtils

    @Provides
    fun providesCacheFile(context: Context): File = File(context.cacheDir, "http")

    @Provides
    @Singleton
    fun providesCache(cacheFile: File): Cache = Cache(cacheFile, CACHE_SIZE_BYTES)

    @Provides
    fun providesConnectionPool(): ConnectionPool = connectionPool

    @Provides
    @Singleton
    fun providesE2ETestNetworkInterceptor(): E2ETestNetworkInterceptor = E2ETestNetworkInterceptor()

    @Provides
    fun provideTelemetryInterceptor(monitoringService: MonitoringService): Interceptor = AWSTelemetryInterceptor(monitoringService)

    /**
     * Requests carry the app's User-Agent and ask for JSON; offline they are answered from the
     * cache. Failed responses are reported to telemetry. The response header interceptor works on
     * what the network sends, so that the cache keeps a response that came without caching headers.
     */
    @Provides
    fun providesClient(
        cache: Cache,
        connectionPool: ConnectionPool,
        userAgentInterceptor: UserAgentInterceptor,
        forceCacheInterceptor: ForceCacheInterceptor,
        requestHeaderInterceptor: RequestHeaderInterceptor,
        responseHeaderInterceptor: ResponseHeaderInterceptor,
        telemetryInterceptor: Interceptor,
        e2eTestNetworkInterceptor: E2ETestNetworkInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(cache)
        .connectionPool(connectionPool)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(forceCacheInterceptor)
        .addInterceptor(requestHeaderInterceptor)
        .addInterceptor(telemetryInterceptor)
        .addInterceptor(e2eTestNetworkInterceptor)
        .addNetworkInterceptor(responseHeaderInterceptor)
        .build()

    @Provides
    @NoCacheClient
    fun providesNoCacheClient(
        connectionPool: ConnectionPool,
        userAgentInterceptor: UserAgentInterceptor,
        e2eTestNetworkInterceptor: E2ETestNetworkInterceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .connectionPool(connectionPool)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(e2eTestNetworkInterceptor)
        .build()

    @Provides
    @NoCacheTelemetryEnabledClient
    fun provideNoCacheTelemetryClient(@NoCacheClient noCacheClient: OkHttpClient, telemetryInterceptor: Interceptor): OkHttpClient =
        noCacheClient.newBuilder().addInterceptor(telemetryInterceptor).build()
}
