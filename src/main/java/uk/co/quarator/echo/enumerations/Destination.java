package uk.co.quarator.echo.enumerations;

/**
 * Where the delegates send their events; set from the "destination" config value by name.
 */
public enum Destination {
    DEFAULT
}
