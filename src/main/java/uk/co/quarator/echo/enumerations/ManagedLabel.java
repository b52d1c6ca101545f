package uk.co.quarator.echo.enumerations;

/**
 * Labels whose names the library manages itself; the app sets none.
 */
public enum ManagedLabel {
}
