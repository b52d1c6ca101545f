package uk.co.quarator.mediaselector;

/**
 * The named set of encodings the media selector chooses from.
 */
public class MediaSet {
    private final String name;

    private MediaSet(String name) {
        this.name = name;
    }

    public static MediaSet fromString(String name) {
        return new MediaSet(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
