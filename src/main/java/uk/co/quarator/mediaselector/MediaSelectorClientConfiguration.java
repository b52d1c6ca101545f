package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters;

/**
 * Where and how the client asks the media selector. The secure base URL, when there is one, is
 * used instead of the plain one.
 */
public interface MediaSelectorClientConfiguration {
    String getMediaSelectorBaseUrl();

    String getSecureBaseUrl();

    String getClientId();

    MediaSelectorRequestParameters getDefaultParameters();

    String getUserAgent();

    MediaSet getMediaSet();
}
