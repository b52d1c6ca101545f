package uk.co.quarator.echo.identity;

import uk.co.quarator.echo.enumerations.DeviceIdResetReason;
import uk.co.quarator.echo.enumerations.UserStateChangeType;

/**
 * What setting a user changed: the kind of state change, why the device id was reset (null when
 * it was kept), and whether the change had been postponed from an earlier user.
 */
public class UserPromiseHelperResult {
    private final UserStateChangeType userStateChangeType;
    private final DeviceIdResetReason deviceIdResetReason;
    private final boolean postponedUserStateChange;

    public UserPromiseHelperResult(UserStateChangeType userStateChangeType, DeviceIdResetReason deviceIdResetReason, boolean postponedUserStateChange) {
        this.userStateChangeType = userStateChangeType;
        this.deviceIdResetReason = deviceIdResetReason;
        this.postponedUserStateChange = postponedUserStateChange;
    }

    public UserStateChangeType getUserStateChangeType() {
        return userStateChangeType;
    }

    public DeviceIdResetReason getDeviceIdResetReason() {
        return deviceIdResetReason;
    }

    public boolean getIsPostponedUserStateChange() {
        return postponedUserStateChange;
    }
}
