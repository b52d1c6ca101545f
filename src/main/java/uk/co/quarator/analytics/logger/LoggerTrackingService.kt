/*
 * Logs analytics events through Timber under the class's simple name. track drops every event
 * until setEnabled(true) has been called, then turns each event kind into one or more log lines:
 * Navigate gives one line keyed by the event name, Action and Content give one line per payload,
 * and UserBagEvent is formatted by logUserBagEvent.
 */
package uk.co.quarator.analytics.logger

import timber.log.Timber
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService

class LoggerTrackingService() : TrackingService {

    /**
     * Starts false, so a new instance logs nothing until it is switched on.
     */
    private var enabled: Boolean = false

    fun logUserBagEvent(actionType: String, actionName: String, labels: String) {
        Timber.tag(TAG).i("Name: %s Payload: [%s:%s] %s",
                "user-bag-event", actionType, actionName, labels.toString())
    }

    fun logParams(eventType: String, labels: Map<String, String>) {
        Timber.tag(TAG).i("Name: %s Payload: %s", eventType, labels.toString())
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun track(event: Event) {
        if (enabled) {
            when (event) {
                is Event.Navigate -> {
                    // The navigation type is the only label, logged as {navigated-to=<type>}.
                    logParams(event.name, hashMapOf("navigated-to" to event.type))
                }
                is Event.Action -> event.payloads.forEachIndexed { _, payload -> logParams("user-action", payload.params) }
                is Event.Content -> event.payloads.forEachIndexed { _, payload -> logParams("content-page-view", payload.params) }
                is Event.UserBagEvent -> logUserBagEvent(event.actionType, event.actionName, event.labels)
            }
        }
    }

    companion object {
        val TAG = LoggerTrackingService::class.java.simpleName
    }
}
