/*
 * Keeps a fixed, ordered list of supported playable content types, DASH first and then
 * progressive. It uses that list to register renderer builders, to map a media connection to a
 * content address by transfer format, and to report which transport formats are supported. Every
 * member is static, and the list is filled once when the class loads.
 */
package uk.co.quarator.smpan.media.resolution;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.mediaselector.models.BBCMediaItemConnection;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playback.exo.TrackRendererBuilderFactory;

public final class PlayableContentManager {

    /**
     * Order matters, because resolveContentUrl returns the first entry whose format matches.
     */
    private static final List<PlayableContent> playableContents = new ArrayList<>();

    static {
        playableContents.add(new DashPlayableContent());
        playableContents.add(new ProgressivePlayableContent());
    }

    private  PlayableContentManager(){}

    /**
     * Adds one renderer builder per registered type, so with the two entries the factory gets two
     * builders, DASH's first.
     */
    public static void addRendererBuilders(TrackRendererBuilderFactory trackRendererBuilderFactory, Context context, UserAgent userAgent) {
        for (PlayableContent p : playableContents) {
            trackRendererBuilderFactory.addTrackRendererBuilder(p.createTrackRendererBuilder(context, userAgent));
        }
    }

    /*package private*/ static ResolvedContentUrl resolveContentUrl(BBCMediaItemConnection connection, String subtitleUrl) {
        for (PlayableContent p : playableContents) {
            if(connection.getTransferFormat().equals(p.getTransportFormat())) {
                return p.createResolvedContentUrl(connection, subtitleUrl);
            }
        }
        return null;
    }

    public static boolean supportsTransportFormat(String transportFormat) {
        for (PlayableContent p : playableContents) {
            if (p.getTransportFormat().equals(transportFormat)) {
                return true;
            }
        }
        return false;
    }

    public static String[] getTransportFormats() {
        // The array follows list order, so it holds the DASH format followed by the progressive
        // one.
        String[] transferFormats = new String[playableContents.size()];
        for (int i = 0; i < playableContents.size(); i++) {
            transferFormats[i] = playableContents.get(i).getTransportFormat();
        }
        return transferFormats;
    }
}
