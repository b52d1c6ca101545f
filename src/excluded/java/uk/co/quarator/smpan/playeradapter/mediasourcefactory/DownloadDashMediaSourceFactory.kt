/*
 * Creates DASH sources for content read through the supplied cache data source factory, with
 * decryption handled by the supplied DRM session manager. Both are given at construction and
 * reused for every source this factory makes.
 */
package uk.co.quarator.smpan.playeradapter.mediasourcefactory

import android.net.Uri

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory

import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class DownloadDashMediaSourceFactory(private val cacheDataSourceFactory: CacheDataSourceFactory,
                                     private val drmSessionManager: DefaultDrmSessionManager) : MediaSourceFactory {

    override fun createMediaSource(mediaUri: String, userAgentStringBuilder: UserAgentStringBuilder): MediaSource {
        return DashMediaSource.Factory(cacheDataSourceFactory)
                .setDrmSessionManager(drmSessionManager)
                .createMediaSource(Uri.parse(mediaUri))
    }

}
