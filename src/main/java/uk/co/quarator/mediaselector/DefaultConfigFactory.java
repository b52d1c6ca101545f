/*
 * Builds a fixed client configuration as an anonymous implementation whose getters return constant
 * values. The secure base URL and client ID come back null. Each call to getDefaultParameters
 * returns a fresh, empty MediaSelectorRequestParameters. Each call to getMediaSet parses the media
 * set again from a fixed name.
 */
package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters;

class DefaultConfigFactory {
    public static MediaSelectorClientConfiguration createDefaultConfig() {

        return new MediaSelectorClientConfiguration() {
            @Override
            public String getMediaSelectorBaseUrl() {
                return "http://media-service.example/mediaselector/5/select";
            }

            @Override
            public String getSecureBaseUrl() {
                return null;
            }

            @Override
            public String getClientId() {
                return null;
            }

            @Override
            public MediaSelectorRequestParameters getDefaultParameters() {
                return new MediaSelectorRequestParameters();
            }

            @Override
            public String getUserAgent() {
                return "android_user_agent";
            }

            @Override
            public MediaSet getMediaSet() {
                return MediaSet.fromString("android-download-medium");
            }
        };
    }
}
