package uk.co.quarator.echo.enumerations;

/**
 * The kind of application that reports; delegates label their events with it.
 */
public enum ApplicationType {
    MOBILE_APP
}
