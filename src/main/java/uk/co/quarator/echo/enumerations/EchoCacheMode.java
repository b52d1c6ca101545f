package uk.co.quarator.echo.enumerations;

/**
 * OFFLINE keeps events in the event cache until flushCache; ALL sends each event as it happens.
 */
public enum EchoCacheMode {
    OFFLINE,
    ALL;

    /**
     * The mode of that name, ignoring case. A null or unknown name throws IllegalArgumentException.
     */
    public static EchoCacheMode fromString(String name) {
        if (name != null) {
            for (EchoCacheMode mode : values()) {
                if (mode.name().equalsIgnoreCase(name)) {
                    return mode;
                }
            }
        }
        throw new IllegalArgumentException("Unknown cache mode: " + name);
    }
}
