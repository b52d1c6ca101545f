/*
 * Builds media selector requests from one configuration and passes them to a provider. The
 * provider is given three things: OkHttp networking with the configured user agent, a logger
 * writing to Android's debug log, and random connection weighting. The builder is the only way to
 * create a client. Each call to requestMediaSelection reads the configuration again, so the URL
 * and parameters follow its current values.
 */
package uk.co.quarator.mediaselector;

import android.util.Log;

import uk.co.quarator.mediaselector.request.MediaSelectorRequest;

/**
 * Asks the media selector for the media of a version id, as its configuration says (the default
 * configuration when none is given).
 */
public class MediaSelectorClient {
    private final MediaSelectorClientConfiguration configuration;
    private final MediaSelectorProvider provider;

    private MediaSelectorClient(MediaSelectorClientConfiguration configuration) {
        this.configuration = configuration;
        this.provider = new MediaSelectorProvider(new OkHttpMediaSelectorNetworking(configuration.getUserAgent()),
                message -> Log.d("MediaSelectorClient", message.toString()),
                new Weighting.RandomRandomisation());
    }

    public void requestMediaSelection(String vpid, MediaSelectorResponseCallback callback) {
        // The secure base URL is chosen whenever it is non-null; the plain one is used only when
        // it is null.
        String baseUrl = configuration.getSecureBaseUrl() != null
                ? configuration.getSecureBaseUrl() : configuration.getMediaSelectorBaseUrl();
        // String.valueOf gives the media set's name, or the text "null" when there is no media
        // set.
        MediaSelectorRequest request = new MediaSelectorRequest(baseUrl, String.valueOf(configuration.getMediaSet()),
                vpid, configuration.getDefaultParameters());
        provider.requestMediaSelection(request, callback);
    }

    public static class MediaSelectorClientBuilder {
        private MediaSelectorClientConfiguration configuration;

        public MediaSelectorClientBuilder withConfig(MediaSelectorClientConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public MediaSelectorClient build() {
            // A null configuration, including when withConfig was never called, is replaced by the
            // default one.
            return new MediaSelectorClient(configuration != null ? configuration : DefaultConfigFactory.createDefaultConfig());
        }
    }
}
