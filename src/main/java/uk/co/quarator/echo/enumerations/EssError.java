package uk.co.quarator.echo.enumerations;

/**
 * Why the live enrichment service gave no data; STATUS_CODE comes with the HTTP status.
 */
public enum EssError {
    STATUS_CODE
}
