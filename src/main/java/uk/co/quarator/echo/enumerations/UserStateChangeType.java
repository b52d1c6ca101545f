package uk.co.quarator.echo.enumerations;

/**
 * How the signed-in state changed between two users set on the client.
 */
public enum UserStateChangeType {
    NONE,
    SIGN_IN,
    SIGN_OUT
}
