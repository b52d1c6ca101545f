/*
 * Exposes the toolkit's `AuthToolkitAPI` surface by handing every call to the internal members of
 * one wrapped `AuthToolkit`. The wrapper holds no state of its own apart from `developerAPI`.
 * Results, callbacks and suspension all come straight from `authToolkit`.
 */
package uk.co.quarator.authtoolkit

import uk.co.quarator.authtoolkit.notifications.NotificationRegistrationCallback
import uk.co.quarator.authtoolkit.notifications.NotificationsRegistrationRequestConfig
import uk.co.quarator.authtoolkit.notifications.NotificationsTagDetails
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.AuthManager

class InternalAuthToolkit(
    private val authToolkit: AuthToolkit,
) : AuthToolkitAPI {
    /**
     * This is read once, at construction, and kept in a field. Assigning a new value changes only
     * this wrapper and not `authToolkit.devAuthToolkit`.
     */
    override var developerAPI: AuthToolkitDeveloperAPI = authToolkit.devAuthToolkit

    /**
     * The getter reads `authToolkit` on each access. Unlike `developerAPI`, this reflects any
     * later change inside the wrapped toolkit, and the same holds for `flagpole`.
     */
    override val authManager: AuthManager
        get() = authToolkit.internalAuthManager

    override val flagpole: Flagpole?
        get() = authToolkit.internalFlagpole

    override fun createDecoratedAuthHTTPClient(wrappedHttpClient: BBCHttpClient?): AuthenticatedClient = authToolkit.createDecoratedAuthHTTPClientInternal(wrappedHttpClient)

    override suspend fun subscribeToNotificationsTag(notificationsTagDetails: NotificationsTagDetails): Result<Unit> = authToolkit.internalSubscribeToNotificationsTag(notificationsTagDetails)

    override suspend fun unsubscribeFromNotificationsTag(notificationsTagDetails: NotificationsTagDetails): Result<Unit> = authToolkit.internalUnsubscribeFromNotificationsTag(notificationsTagDetails)

    override fun setEventConsumer(eventConsumerToSet: EventConsumer) {
        authToolkit.setEventConsumerInternal(eventConsumerToSet)
    }

    /**
     * The callback overload returns whatever `internalRegisterForNotifications` returns. The
     * suspend overload below returns a `Result` instead.
     */
    override fun registerForNotifications(
        notificationsRegistrationRequestConfig: NotificationsRegistrationRequestConfig,
        notificationRegistrationCallback: NotificationRegistrationCallback,
    ) = authToolkit.internalRegisterForNotifications(
        notificationsRegistrationRequestConfig,
        notificationRegistrationCallback,
    )

    override suspend fun registerForNotifications(notificationsRegistrationRequestConfig: NotificationsRegistrationRequestConfig): Result<Unit> = authToolkit.internalRegisterForNotifications(notificationsRegistrationRequestConfig)
}
