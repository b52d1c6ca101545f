/*
 * Side effects the notification settings screen can be asked to carry out: navigating to
 * permissions or back, and subscribing to or unsubscribing from a tag given as a string.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings

sealed interface NotificationSettingsSideEffect {
    sealed interface Navigate : NotificationSettingsSideEffect {
        data object ToPermissions : NotificationSettingsSideEffect
        data object Back : NotificationSettingsSideEffect
    }

    sealed interface Subscription : NotificationSettingsSideEffect {
        data class SubscribeToTag(val tag: String) : NotificationSettingsSideEffect
        data class UnsubscribeFromTag(val tag: String) : NotificationSettingsSideEffect
    }
}
