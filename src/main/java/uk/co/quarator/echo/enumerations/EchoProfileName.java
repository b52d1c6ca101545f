package uk.co.quarator.echo.enumerations;

/**
 * Named sets of config defaults, chosen by the "reporting_profile" config value.
 */
public enum EchoProfileName {
    STANDARD;

    /**
     * The profile of that name, ignoring case; STANDARD for a missing or unknown name.
     */
    public static EchoProfileName getEnum(String name) {
        for (EchoProfileName profile : values()) {
            if (profile.name().equalsIgnoreCase(name)) {
                return profile;
            }
        }
        return STANDARD;
    }
}
