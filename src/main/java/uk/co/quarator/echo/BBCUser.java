package uk.co.quarator.echo;

import java.util.Date;

import uk.co.quarator.echo.enumerations.UserTokenState;

/**
 * The signed-in state of the app's user as the delegates label it. The token counts as expired
 * once its refresh time has passed.
 */
public class BBCUser {
    private final boolean signedIn;
    private final String accessToken;
    private final String hashedId;
    private final Date tokenRefreshTimestamp;
    private final UserTokenState tokenState;

    public BBCUser(boolean signedIn, String accessToken, String hashedId, Date tokenRefreshTimestamp, UserTokenState tokenState) {
        this.signedIn = signedIn;
        this.accessToken = accessToken;
        this.hashedId = hashedId;
        this.tokenRefreshTimestamp = tokenRefreshTimestamp;
        this.tokenState = tokenState;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public String getHashedId() {
        return hashedId;
    }

    public boolean hasHashedId() {
        return hashedId != null && !hashedId.isEmpty();
    }

    public Date getTokenRefreshTimestamp() {
        return tokenRefreshTimestamp;
    }

    public UserTokenState getTokenState() {
        if (tokenState != null) {
            return tokenState;
        }
        return getDurationUntilTokenExpiry() < 0 ? UserTokenState.EXPIRED : UserTokenState.VALID;
    }

    /**
     * Milliseconds until the refresh time, negative once it has passed; 0 without one.
     */
    public long getDurationUntilTokenExpiry() {
        return tokenRefreshTimestamp == null ? 0 : tokenRefreshTimestamp.getTime() - System.currentTimeMillis();
    }
}
