package uk.co.quarator.smpan.media.resolution;

import android.content.Context;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;

/**
 * A transfer format the player can play, and how to play it.
 */
interface PlayableContent {

    String getTransportFormat();

    TrackRendererBuilder createTrackRendererBuilder(Context context, UserAgent userAgent);

    ResolvedContentUrl createResolvedContentUrl(BBCMediaItemConnection connection, String subtitleUrl);
}
