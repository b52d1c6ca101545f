package uk.co.quarator.smpan;

/**
 * Where the player asks the media selector over a secure connection, used instead of the plain
 * address when there is one. The system property smp.mediaselector.secureurl sets it; by default
 * there is none.
 */
public final class SecureMediaSelectorBaseUrl {

    private final String url;

    public SecureMediaSelectorBaseUrl() {
        this(System.getProperty("smp.mediaselector.secureurl"));
    }

    public SecureMediaSelectorBaseUrl(String url) {
        this.url = url;
    }

    /**
     * Null when there is no secure address.
     */
    @Override
    public String toString() {
        return url;
    }
}
