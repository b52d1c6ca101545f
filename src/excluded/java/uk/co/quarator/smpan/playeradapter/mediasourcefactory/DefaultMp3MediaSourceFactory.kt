/*
 * Turns a media URI string into a progressive MediaSource. The stream is fetched through a
 * DefaultDataSourceFactory bound to the stored context, which sends the user agent built for that
 * call.
 */
package uk.co.quarator.smpan.playeradapter.mediasourcefactory

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

class DefaultMp3MediaSourceFactory(private val context: Context) : MediaSourceFactory {
    override fun createMediaSource(mediaUri: String, userAgentStringBuilder: UserAgentStringBuilder): MediaSource {
        // ProgressiveMediaSource chooses an extractor by inspecting the stream itself. Nothing in
        // this factory limits the URI to MP3 data.
        return ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, userAgentStringBuilder.build())).createMediaSource(Uri.parse(mediaUri))
    }
}
