/*
 * Adapts the player's two base URL objects and user agent to the media selector client
 * configuration, turning each URL into a string on every call.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration;

/**
 * The player's media selector addresses and user agent; the request parameters and media set are
 * the application's.
 */
public abstract class SMPMediaSelectorConfiguration implements MediaSelectorClientConfiguration {

    private final MediaSelectorBaseUrl mediaSelectorBaseUrl;
    private final SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl;
    private final String userAgent;

    public SMPMediaSelectorConfiguration(MediaSelectorBaseUrl mediaSelectorBaseUrl,
                                         SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl, String userAgent) {
        this.mediaSelectorBaseUrl = mediaSelectorBaseUrl;
        this.secureMediaSelectorBaseUrl = secureMediaSelectorBaseUrl;
        this.userAgent = userAgent;
    }

    @Override
    public String getMediaSelectorBaseUrl() {
        // The URL objects are not checked in the constructor, so a null base URL only fails here
        // when the client asks for it, not when the configuration is built.
        return mediaSelectorBaseUrl.toString();
    }

    @Override
    public String getSecureBaseUrl() {
        return secureMediaSelectorBaseUrl.toString();
    }

    @Override
    public String getClientId() {
        // No client id is ever supplied here; a subclass that needs one has to override this
        // method.
        return null;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }
}
