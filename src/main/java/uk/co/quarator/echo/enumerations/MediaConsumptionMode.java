package uk.co.quarator.echo.enumerations;

/**
 * How media is consumed; DOWNLOAD media is not tracked while it plays.
 */
public enum MediaConsumptionMode {
    LIVE,
    ON_DEMAND,
    DOWNLOAD
}
