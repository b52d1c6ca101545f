package uk.co.quarator.echo.enumerations;

/**
 * The state of the player window; the app reports none.
 */
public enum WindowState {
}
