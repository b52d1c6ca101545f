/*
 * Turns sign-in and registration steps into analytics calls (user action, view, custom and
 * background events) on an `EventConsumer`. Each send reads `eventConsumerProvider.eventConsumer`
 * at call time, so a consumer set later is picked up. When no consumer is set, the event is
 * dropped without error. Callers pass the same `sequenceId` to the start, view, select and
 * complete events so that one flow's events can be linked.
 */
package uk.co.quarator.authtoolkit

import java.util.Locale
import uk.co.quarator.authtoolkit.capability.CustomTabCapabilityStatus
import uk.co.quarator.authtoolkit.enums.AuthFlowType
import uk.co.quarator.authtoolkit.enums.AuthType

class SignInStatSender(
    private val eventConsumerProvider: EventConsumerProvider,
) {
    /**
     * Gives the category for start and complete events: `REGISTER` becomes "registration" and
     * every other `AuthType` becomes "signin".
     */
    private fun authTypeName(authType: AuthType): String {
        val name =
            when (authType) {
                AuthType.REGISTER -> "registration"
                else -> "signin"
            }
        return name
    }

    fun sendLibraryVersionEvent() {
        // The detail sent is `"auth_toolkit_android-25.7.3"`.
        val version = "25.7.3"
        sendUserActionEvent("library", "auth_toolkit_android-$version")
    }

    fun sendUserActionEvent(
        action: String,
        detail: String,
    ) {
        // The safe call means that with no consumer, nothing is sent and nothing is thrown.
        eventConsumerProvider.eventConsumer?.userActionEvent(action, detail)
    }

    fun sendAutoSignInDialogPageViewStat() {
        eventConsumerProvider.eventConsumer?.viewEvent(AuthFlowType.AUTOMATIC_DIALOG.pageName + ".page")
    }

    fun sendCustomSelectEvent(
        signInType: AuthFlowType,
        sequenceId: String,
        itemName: String,
        itemText: String,
        itemType: String = "button",
        authType: AuthType = AuthType.SIGN_IN,
    ) {
        // `Locale.ROOT` keeps the lowercasing independent of the device locale. For example,
        // itemName "Sign In" gives boltName "sign-in", and with the default itemType the itemLabel
        // is "sign-in-button".
        val boltName = itemName.replace(" ", "-").lowercase(Locale.ROOT)
        val itemLabel = "$boltName-$itemType"
        // These values ("register" or "sign-in") are not the same strings that `authTypeName`
        // returns.
        val groupType =
            when (authType) {
                AuthType.REGISTER -> "register"
                else -> "sign-in"
            }
        val parameters =
            hashMapOf<String, Any>(
                "group_name" to signInType.pageName,
                "group_type" to groupType,
                "event_sequence_id" to sequenceId,
                "item_name" to itemName,
                "item_type" to itemType,
                "item_text" to itemText,
                "item_label" to itemLabel,
                "event_entity_name" to "item",
                "event_grouping" to "account-auth-module",
            )
        eventConsumerProvider.eventConsumer?.customEvent(
            "viewability",
            "select",
            parameters,
        )
    }

    fun sendCustomStartEvent(
        sequenceId: String,
        authType: AuthType = AuthType.SIGN_IN,
    ) {
        val parameters =
            hashMapOf<String, Any>(
                "event_sequence_id" to sequenceId,
            )
        // For example, a registration flow sends category "registration" with action "start".
        eventConsumerProvider.eventConsumer?.customEvent(authTypeName(authType), "start", parameters)
    }

    fun sendCustomViewEvent(
        signInType: AuthFlowType,
        sequenceId: String,
    ) {
        val parameters =
            hashMapOf<String, Any>(
                "event_sequence_id" to sequenceId,
                "group_name" to signInType.pageName,
                "group_type" to "list",
            )
        eventConsumerProvider.eventConsumer?.customEvent(
            "viewability",
            "view",
            parameters,
        )
    }

    fun sendFailedSignInStat() {
        sendUserActionEvent(
            "signing-in",
            "auth.failure",
        )
    }

    /**
     * A null status, or any status not listed here, sends nothing.
     */
    fun sendFallBackStat(customTabCapabilityStatus: CustomTabCapabilityStatus?) {
        when (customTabCapabilityStatus) {
            CustomTabCapabilityStatus.NOT_CAPABLE_OLD_OS -> {
                sendUserActionEvent(
                    "signing-in",
                    "fallback.old-os",
                )
            }
            CustomTabCapabilityStatus.NOT_CAPABLE_NO_CUSTOM_TAB -> {
                sendUserActionEvent(
                    "signing-in",
                    "fallback.no-cct",
                )
            }
            CustomTabCapabilityStatus.NOT_CAPABLE_UNSUPPORTED_CUSTOM_TAB -> {
                sendUserActionEvent(
                    "signing-in",
                    "fallback.unsupported-cct",
                )
            }
            CustomTabCapabilityStatus.NOT_CAPABLE_APP_LINKS_UNVERIFIED -> {
                sendUserActionEvent(
                    "signing-in",
                    "fallback.app-links-unverified-cct",
                )
            }
            else -> {
                // no action
            }
        }
    }

    fun sendPageViewStat(
        flowType: AuthFlowType,
        referrer: String? = null,
    ) {
        val eventName = flowType.pageName + ".page"
        val eventConsumer = eventConsumerProvider.eventConsumer
        // A null referrer uses the one-argument `viewEvent` instead of passing null on.
        if (referrer == null) {
            eventConsumer?.viewEvent(eventName)
        } else {
            eventConsumer?.viewEvent(eventName, referrer)
        }
        // Every page view is followed by a library version user-action event.
        sendLibraryVersionEvent()
    }

    fun sendSignInCompleteEvent(
        signInType: AuthFlowType,
        sequenceId: String,
        authType: AuthType = AuthType.SIGN_IN,
    ) {
        val parameters =
            hashMapOf<String, Any>(
                "event_sequence_id" to sequenceId,
                "event_subcategory" to signInType.groupName,
            )
        eventConsumerProvider.eventConsumer?.customEvent(
            authTypeName(authType),
            "complete",
            parameters,
        )
    }

    /**
     * This emits three events in order: the AUTOMATIC page view, the library version event, and
     * then a background "auto-signin-success" event.
     */
    fun sendSuccessfulSignInWithAutoSignInStat() {
        sendPageViewStat(AuthFlowType.AUTOMATIC)
        eventConsumerProvider.eventConsumer?.backgroundEvent(
            "signing-in",
            "auto-signin-success",
        )
    }
}
