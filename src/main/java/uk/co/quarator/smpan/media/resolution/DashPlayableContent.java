/*
 * Describes DASH media. It reports the transfer format "dash", builds a UriTrackRendererBuilder
 * for that format, and turns a selector connection's address plus a subtitle address into a
 * ResolvedContentUrl tagged "dash".
 */
package uk.co.quarator.smpan.media.resolution;

import android.content.Context;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playercontroller.exo.TrackRendererBuilder;
import uk.co.quarator.smpan.playercontroller.exo.UriTrackRendererBuilder;

/**
 * MPEG-DASH manifests (transfer format "dash").
 */
final class DashPlayableContent implements PlayableContent {

    @Override
    public String getTransportFormat() {
        return "dash";
    }

    @Override
    public TrackRendererBuilder createTrackRendererBuilder(Context context, UserAgent userAgent) {
        // Both builders take the format from getTransportFormat, so the "dash" string lives in one
        // place.
        return new UriTrackRendererBuilder(getTransportFormat(), context, userAgent);
    }

    @Override
    public ResolvedContentUrl createResolvedContentUrl(BBCMediaItemConnection connection, String subtitleUrl) {
        return new ResolvedContentUrl(connection.getHref(), subtitleUrl, getTransportFormat());
    }
}
