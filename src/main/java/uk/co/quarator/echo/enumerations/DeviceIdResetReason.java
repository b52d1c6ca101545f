package uk.co.quarator.echo.enumerations;

/**
 * Why the device id was (re)generated when a user was set.
 */
public enum DeviceIdResetReason {
    FIRST_INSTALL,
    ECHO_UPGRADE,
    USER_STATE_CHANGE
}
