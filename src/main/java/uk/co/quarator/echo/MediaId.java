package uk.co.quarator.echo;

/**
 * One identifier of a media item (version, service, vp or clip id).
 */
public class MediaId {
    private final String value;

    public MediaId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * False for a missing or blank value.
     */
    public boolean isValueValid() {
        return value != null && value.trim().length() > 0;
    }
}
