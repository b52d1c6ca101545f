/*
 * Two states a user token can be in: still valid or expired.
 */
package uk.co.quarator.echo.enumerations;

public enum UserTokenState {
    VALID,
    EXPIRED
}
