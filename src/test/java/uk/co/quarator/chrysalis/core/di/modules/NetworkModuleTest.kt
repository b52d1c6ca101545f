/*
 * Tests the cached and uncached clients from NetworkModule against a loopback server that answers
 * with the path and how many times that path has been served. The first test wires a real cache in
 * a temporary folder and the module's interceptors, with an online flag it flips. It then counts
 * which gets actually reach the server. The second test checks that a non-ASCII device model still
 * lets a request go out and come back.
 */
package uk.co.quarator.chrysalis.core.di.modules

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import uk.co.quarator.chrysalis.core.network.ForceCacheInterceptor
import uk.co.quarator.chrysalis.core.network.RequestHeaderInterceptor
import uk.co.quarator.chrysalis.core.network.ResponseHeaderInterceptor
import uk.co.quarator.chrysalis.core.network.UserAgentInterceptor
import uk.co.quarator.chrysalis.core.network.utils.NetworkUtils
import uk.co.quarator.nswapps.networkinterceptor.E2ETestNetworkInterceptor

/**
 * The app's main client: a response that came without caching headers is kept for a while, and
 * offline every page already fetched comes from the cache, however old.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * This flag answers both isOnline and hasWifiConnection for the ForceCacheInterceptor, so
     * turning it off also means no Wi-Fi.
     */
    private var online = true
    private val served = mutableMapOf<String, Int>()
    /**
     * Port 0 lets the system pick a free port; get reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // merge counts per path. For example, the first body for /plain is "/plain 1", and a
            // second request that reached the server would get "/plain 2".
            val body = "$path ${served.merge(path, 1, Int::plus)}".toByteArray()
            // "/stale" is out of date as soon as it is sent; "/plain" says nothing about caching
            if (path == "/stale") exchange.responseHeaders.set("Cache-Control", "max-age=0")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun responsesAreKeptAndOfflineComeFromTheCache() {
        val networkUtils = object : NetworkUtils {
            override fun hasMeteredConnection() = false
            override fun hasWifiConnection() = online
            override fun isOnline() = online
        }
        val client = NetworkModule.providesClient(
            NetworkModule.providesCache(folder.root),
            NetworkModule.providesConnectionPool(),
            UserAgentInterceptor(RuntimeEnvironment.getApplication()),
            ForceCacheInterceptor(networkUtils),
            RequestHeaderInterceptor(),
            ResponseHeaderInterceptor(),
            Interceptor { it.proceed(it.request()) },
            E2ETestNetworkInterceptor(),
        )

        assertEquals("/plain 1", client.get("/plain"))
        // Still "/plain 1": the second get is answered from the cache and never reaches the
        // server.
        assertEquals("/plain 1", client.get("/plain"))
        assertEquals("/stale 1", client.get("/stale"))
        // max-age=0 makes the cached copy stale at once, so while online the second get goes to
        // the server and the count reaches 2.
        assertEquals("/stale 2", client.get("/stale"))
        online = false
        // Offline, the stale cached copy is returned. served staying at 2 shows that no third
        // request arrived.
        assertEquals("/stale 2", client.get("/stale"))
        assertEquals(2, served["/stale"])
    }

    @Test
    fun aDeviceNamedOutsideAsciiStillSendsItsRequests() {
        // Robolectric's shadow sets the model name to include non-ASCII letters before the client
        // is built.
        ShadowBuild.setModel("Téléphone")
        val client = NetworkModule.providesNoCacheClient(
            NetworkModule.providesConnectionPool(),
            UserAgentInterceptor(RuntimeEnvironment.getApplication()),
            E2ETestNetworkInterceptor(),
        )

        assertEquals("/plain 1", client.get("/plain"))
    }

    private fun OkHttpClient.get(path: String): String =
        newCall(Request.Builder().url("http://localhost:${server.address.port}$path").build()).execute().use { it.body!!.string() }
}
