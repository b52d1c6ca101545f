package uk.co.quarator.chrysalis.core.di

import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The Application of the newer version's screens under test, before App's start: its core
 * component answers the getters a test gives and fails on any other.
 */
class CoreTestApp : Application(), CoreComponentProvider {
    override val coreComponent: CoreComponent
        get() = Proxy.newProxyInstance(CoreComponent::class.java.classLoader, arrayOf(CoreComponent::class.java)) { _, method, _ ->
            getters[method.name] ?: error("the test's core component has no ${method.name}")
        } as CoreComponent

    companion object {
        var getters: Map<String, Any> = emptyMap()
    }
}

/**
 * A server on this machine answering paths (with their query) from a map, and media selections
 * (".../vpid/ID/...") of the ids it is given with one progressive connection to their media.
 */
class TestServer {
    val responses = mutableMapOf<String, String>()
    val requested = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            requested += uri
            val body = responses[uri] ?: responses["vpid:" + uri.replace(Regex(".*/vpid/([^/]+)/.*"), "$1")]
            val bytes = (body ?: "").toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /**
     * Selects media of the id, which Robolectric's media player plays for the given length.
     */
    fun selectMedia(vpid: String, durationMs: Int = 10000) {
        val href = url("/media/$vpid.mp4")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(href), ShadowMediaPlayer.MediaInfo(durationMs, 100))
        responses["vpid:$vpid"] = """{"media":[{"kind":"video","bitrate":800,"connection":[""" +
            """{"href":"$href","supplier":"a","transferFormat":"plain","priority":1}]}]}"""
    }

    fun stop() = server.stop(0)
}
