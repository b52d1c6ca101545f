package uk.co.quarator.chrysalis.core.di

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

        /**
         * An implementation of the interface answering from the map, else false, 0, "" or null.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> answering(type: Class<T>, answers: Map<String, Any?> = emptyMap()): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
                if (method.name in answers) answers[method.name] else when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    Integer.TYPE -> 0
                    String::class.java -> ""
                    else -> null
                }
            } as T
    }
}

/**
 * The texts of the Compose screens in the view tree. Each screen is also asked for a layout pass,
 * which Robolectric (drawing no frames) leaves out after the content changes, so that lazy lists and
 * pagers compose their items by the next call.
 */
fun composedTexts(root: View): List<String> =
    composedNodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/**
 * Runs the action of the node with this text or test tag, or of the nearest node around it that has
 * the action.
 */
fun <T : Function<Boolean>> performComposed(root: View, textOrTag: String, action: SemanticsPropertyKey<AccessibilityAction<T>>, run: (T) -> Unit) {
    var node: SemanticsNode? = composedNodes(root).first {
        it.config.getOrNull(SemanticsProperties.TestTag) == textOrTag ||
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == textOrTag }
    }
    while (node != null && node.config.getOrNull(action) == null) node = node.parent
    run(node!!.config[action].action!!)
}

internal fun composedNodes(root: View): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        nodes += node
        node.children.forEach(::walk)
    }
    fun find(view: View) {
        if (view is ViewRootForTest) {
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
            view.requestLayout()
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
    }
    find(root)
    return nodes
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
