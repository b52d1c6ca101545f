package uk.co.quarator.smpan;

/**
 * Where the player asks the media selector for media. The system property smp.mediaselector.url
 * points it elsewhere, such as a server on this machine.
 */
public final class MediaSelectorBaseUrl {

    private static final String DEFAULT = "http://media-service.example/mediaselector/5/select";

    private final String url;

    public MediaSelectorBaseUrl() {
        this(System.getProperty("smp.mediaselector.url", DEFAULT));
    }

    public MediaSelectorBaseUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
