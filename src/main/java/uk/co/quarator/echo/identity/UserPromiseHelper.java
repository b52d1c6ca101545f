/*
 * Every public method is synchronized on the helper, so reads, user changes and id resets happen
 * one at a time. setBbcUser compares signed-in flags to pick a change type, decides whether to
 * mint a new id, then stores the user and returns the outcome. Callers set and clear a postponed
 * change type, which stands in when the flags agree and blocks the reset.
 */
package uk.co.quarator.echo.identity;

import java.util.UUID;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.enumerations.DeviceIdResetReason;
import uk.co.quarator.echo.enumerations.UserStateChangeType;
import uk.co.quarator.echo.interfaces.WebviewCookieManager;

/**
 * Owns the device id: it is made on first install and made anew whenever the user signs in or
 * out, so events of different users never share one. With cookies on, web pages get it too.
 */
public class UserPromiseHelper {
    private final EchoDeviceDataProvider deviceDataProvider;
    private final WebviewCookieManager cookieManager;
    private final boolean cookiesEnabled;
    /**
     * Starts signed out, so the first signed-in user set counts as a sign-in.
     */
    private BBCUser bbcUser = new BBCUser(false, null, null, null, null);
    private UserStateChangeType postponedUserStateChangeType;

    public UserPromiseHelper(EchoDeviceDataProvider deviceDataProvider, WebviewCookieManager cookieManager, boolean cookiesEnabled) {
        this.deviceDataProvider = deviceDataProvider;
        this.cookieManager = cookieManager;
        this.cookiesEnabled = cookiesEnabled;
    }

    public synchronized String getDeviceId() {
        String deviceId = deviceDataProvider.getDeviceId();
        // A missing id is created lazily on first read.
        if (deviceId == null) {
            deviceId = resetDeviceId();
        }
        return deviceId;
    }

    public synchronized BBCUser getBbcUser() {
        return bbcUser;
    }

    public synchronized UserPromiseHelperResult setBbcUser(BBCUser newUser) {
        UserStateChangeType changeType = UserStateChangeType.NONE;
        if (newUser.isSignedIn() != bbcUser.isSignedIn()) {
            changeType = newUser.isSignedIn() ? UserStateChangeType.SIGN_IN : UserStateChangeType.SIGN_OUT;
        }
        boolean postponed = postponedUserStateChangeType != null;
        // A postponed type is reported only when the flags show no change of their own.
        if (postponed && changeType == UserStateChangeType.NONE) {
            changeType = postponedUserStateChangeType;
        }

        DeviceIdResetReason resetReason = null;
        // With no stored id the reason is FIRST_INSTALL even if the user also signed in or out.
        if (deviceDataProvider.getDeviceId() == null) {
            resetReason = DeviceIdResetReason.FIRST_INSTALL;
            resetDeviceId();
        } else if (changeType != UserStateChangeType.NONE && !postponed) {
            resetReason = DeviceIdResetReason.USER_STATE_CHANGE;
            resetDeviceId();
        }

        bbcUser = newUser;
        return new UserPromiseHelperResult(changeType, resetReason, postponed);
    }

    public synchronized void setPostponedUserStateChangeType(UserStateChangeType type) {
        postponedUserStateChangeType = type;
    }

    public synchronized void clearPostponedUserStateChangeType() {
        postponedUserStateChangeType = null;
    }

    private String resetDeviceId() {
        String deviceId = UUID.randomUUID().toString();
        deviceDataProvider.setDeviceId(deviceId);
        // The provider always gets the new id; the cookie only with cookies on and a manager
        // supplied.
        if (cookiesEnabled && cookieManager != null) {
            cookieManager.setDeviceIdCookie(deviceId);
        }
        return deviceId;
    }
}
