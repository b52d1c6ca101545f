/*
 * Drives the gallery screen over a graph wired by hand and checks its failure and retry path. open
 * builds a network repository that decodes BaseResponse with kotlinx JSON. It wraps that
 * repository in a FetchBusinessResponseUseCase and hands it, with the other core pieces, to
 * CoreTestApp before the activity is built. The gallery's path on the test server has no response
 * at first, so the first fetch shows an error. A response with one image is set before the error's
 * button is clicked, so only the second fetch can read it.
 */
package uk.co.quarator.chrysalis.gallery

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.android.error.data.AppError
import uk.co.quarator.android.media.player.MediaPlayerFactory
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase
import uk.co.quarator.chrysalis.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.core.RepositoryBuilder
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions
import uk.co.quarator.chrysalis.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.di.CoreTestApp
import uk.co.quarator.chrysalis.core.di.TestServer
import uk.co.quarator.chrysalis.core.di.composedTexts
import uk.co.quarator.chrysalis.core.di.performComposed
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.gallery.ui.GalleryActivity
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.StandardResponseMapper

/**
 * The gallery with a hand-wired graph, in the path that the job test from the program's start
 * (GalleryStartTest) doesn't take: a failure shows the error, whose button fetches again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class GalleryTest {
    /**
     * The test adds a response for the gallery's path only after the first fetch, so that first
     * fetch is expected to fail.
     */
    private val server = TestServer()

    @After
    fun tearDown() = server.stop()

    /**
     * Polls the condition for up to 5 seconds of wall time. Each round idles the main looper for
     * 10 ms of looper time, then sleeps 5 ms so work on other threads can post back. The closing
     * assert checks the condition again, so a timeout fails the test.
     */
    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    private fun image(name: String) = """{"type":"ImageContainer","image":{"source":{"url":"http://img.test/{width}/$name.jpg",
        "aspectRatio":1.5,"sizingMethod":{"type":"SpecificWidths","widthToken":"{width}","widths":[480]}},
        "metadata":{"caption":"Caption of $name","altText":"$name"}}}"""

    private fun open(): GalleryActivity {
        // ignoreUnknownKeys lets the decoder skip fields in the served JSON that BaseResponse does
        // not declare.
        val json = Json { ignoreUnknownKeys = true }
        val network: Repository<String, FetchOptions, BaseResponse> = RepositoryBuilder(
            OkHttpNetworkSource(OkHttpClient(), LogIfOnMainThreadCheck()),
            Repository.Deserialiser { json.decodeFromString(BaseResponse.serializer(), it.readText()) },
        ).build()
        // The content id is used as the fetch key, which here is the server url. monitoringContext
        // is ignored, and failOnUnrecognisedItems is passed on to StandardResponseMapper.
        val fetch = object : FetchBusinessResponseUseCase {
            override fun fetchContentItems(id: String, monitoringContext: uk.co.quarator.nswapps.telemetry.model.MonitoringContext, failOnUnrecognisedItems: Boolean) =
                network.fetch(id, FetchOptions.Builder().createFetchOptions()).map { StandardResponseMapper.map(it, failOnUnrecognisedItems) }
        }
        val app = RuntimeEnvironment.getApplication()
        // Keyed by getter name, and set before the activity is built below.
        CoreTestApp.getters = mapOf(
            "getAppInfo" to CoreTestApp.answering(AppInfo::class.java),
            "getFetchBusinessResponseUseCase" to fetch,
            "getRxJavaScheduler" to RxJavaScheduler(),
            "getContext" to app,
            "getMediaPlayerFactory" to CoreTestApp.answering(MediaPlayerFactory::class.java),
        )
        val intent = Intent(app, GalleryActivity::class.java)
            .putExtra("content_id", server.url("/fd/abl?id=gallery"))
            .putExtra("selected_id", "http://img.test/{width}/two.jpg")
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
    }

    @Test
    fun aFailureShowsTheErrorAndItsButtonFetchesAgain() {
        val activity = open()
        // Any composed text means the first fetch has ended and something is drawn.
        runUntil { composedTexts(activity.window.decorView).isNotEmpty() }
        // The NO_NETWORK error's button label; it being shown confirms that the failed fetch ended
        // in that error.
        val retry = activity.getString(AppError.NO_NETWORK.buttonText)
        assertTrue(retry in composedTexts(activity.window.decorView))

        server.responses["/fd/abl?id=gallery"] = """{"type":"ContentResponse","metadata":{"name":"Gallery","lastUpdated":1},
            "items":[${image("two")}]}"""
        performComposed(activity.window.decorView, retry, SemanticsActions.OnClick) { it() }
        // The caption appears only if the click fetched again and drew the image from the new
        // response.
        runUntil { "Caption of two" in composedTexts(activity.window.decorView) }
    }
}
