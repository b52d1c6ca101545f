/*
 * Turns a media URI string into a DASH MediaSource. The manifest and segments are fetched through
 * a DefaultDataSourceFactory bound to the stored context, which sends the user agent built for
 * that call.
 */
package uk.co.quarator.smpan.playeradapter.mediasourcefactory

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class DefaultDashMediaSourceFactory(private val context: Context) : MediaSourceFactory {
    override fun createMediaSource(mediaUri: String, userAgentStringBuilder: UserAgentStringBuilder): MediaSource {
        // The user agent string is built once per call. Later changes to the builder do not reach
        // a source that has already been created.
        return DashMediaSource.Factory(DefaultDataSourceFactory(context, userAgentStringBuilder.build())).createMediaSource(Uri.parse(mediaUri))
    }
}
