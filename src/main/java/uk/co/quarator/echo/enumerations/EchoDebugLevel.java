package uk.co.quarator.echo.enumerations;

/**
 * Debug output levels, from the most to the least verbose.
 */
public enum EchoDebugLevel {
    INFO,
    WARN,
    ERROR
}
