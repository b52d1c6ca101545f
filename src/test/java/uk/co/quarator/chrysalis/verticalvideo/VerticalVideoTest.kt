package uk.co.quarator.chrysalis.verticalvideo

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowMediaPlayer
import uk.co.quarator.android.media.player.MediaPlayerOptions
import uk.co.quarator.chrysalis.core.di.CoreTestApp
import uk.co.quarator.chrysalis.core.di.TestServer
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoActivity
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoItemLayout
import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.medianotification.MediaNotification
import uk.co.quarator.rubik.mediaplayer.RubikMediaSelectorConfigurationProvider
import uk.co.quarator.rubik.mediaplayer.SMPViewModel
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider

/**
 * Vertical video as its activity opens it: the served portrait video stories, one a page, from the
 * selected one, whose video plays through the app's SMP player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApp::class)
class VerticalVideoTest {
    private val server = TestServer()
    private val images = mutableListOf<String>()
    private val noStatistics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AVStatisticsProvider::class.java)) { _, _, _ -> null }
        as AVStatisticsProvider

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("smp.mediaselector.url")
        ShadowMediaPlayer.resetStaticState()
    }

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    private fun story(vpid: String, title: String) = """{"type":"VideoPortraitStory","source":{"id":"$vpid","type":"video",
        "duration":"PT30S"},"metadata":{"title":"$title","producer":"News"},"image":{"source":{"url":"http://img.test/{width}/$vpid.jpg",
        "aspectRatio":0.56,"sizingMethod":{"type":"SpecificWidths","widthToken":"{width}","widths":[240,720]}}}}"""

    @Test
    fun storiesShowOneAPageFromTheSelectedOneAndItsVideoPlays() {
        System.setProperty("smp.mediaselector.url", server.url("/mediaselector"))
        server.responses["/fd/abl?page=vv"] = """{"type":"ContentResponse","metadata":{"name":"Shorts","lastUpdated":1},
            "items":[${story("p1", "One")},{"type":"Headline","text":"Not a story"},${story("p2", "Two")},${story("p3", "Three")}]}"""
        server.selectMedia("p2")
        val app = RuntimeEnvironment.getApplication()
        val smp = SMPBuilder.create(app, UserAgent("test", "1"), noStatistics) { _, _ -> }.withMediaSelectorClient(
            MediaSelectorClient.MediaSelectorClientBuilder().withConfig(
                RubikMediaSelectorConfigurationProvider(SecureMediaSelectorBaseUrl(), SmpAgentConfig(UserAgent("test", "1"))).get(),
            ).build(),
        ).build()
        var playing = 0
        smp.addPlayingListener(object : SMPObservable.PlayerState.Playing {
            override fun playing() { playing++ }
            override fun leavingPlaying() {}
        })
        val notification = object : MediaNotification {
            override fun bind() {}
            override fun unbind() {}
        }
        CoreTestApp.getters = mapOf(
            "getOkHttpClient" to OkHttpClient(),
            "getImageLoader" to object : ImageLoader {
                override fun loadImage(imageView: ImageView, url: String) { images += url }
            },
            "getRxJavaScheduler" to RxJavaScheduler(),
            "getSmpViewModelWrapper" to SMPViewModelWrapper(SMPViewModel(app, smp, notification, MediaPlayerOptions())),
        )
        val intent = Intent(app, VerticalVideoActivity::class.java)
            .putExtra("content_id", server.url("/fd/abl?page=vv"))
            .putExtra("selected_position", 1)
        val activity = Robolectric.buildActivity(VerticalVideoActivity::class.java, intent).setup().get()

        val pager = activity.findViewById<ViewPager2>(uk.co.quarator.chrysalis.verticalvideo.R.id.vertical_video_pager)
        runUntil { pager.adapter?.itemCount == 3 && pager.currentItem == 1 }
        runUntil { playing == 1 }
        // Only the selected story's video was asked for, and its page shows it in place of its teaser.
        assertEquals(listOf("p2"), server.requested.filter { "/vpid/" in it }.map { it.substringAfter("/vpid/").substringBefore("/") }.distinct())
        val page = ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView) as VerticalVideoItemLayout
        assertEquals(View.GONE, page.imagePlaceholder.visibility)
        assertEquals(1, page.mediaContainer.childCount)
        assertTrue("http://img.test/720/p2.jpg" in images)
    }
}
