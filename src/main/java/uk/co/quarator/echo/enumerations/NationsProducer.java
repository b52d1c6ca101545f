package uk.co.quarator.echo.enumerations;

/**
 * The nations producer label; NONE removes it.
 */
public enum NationsProducer {
    NONE
}
