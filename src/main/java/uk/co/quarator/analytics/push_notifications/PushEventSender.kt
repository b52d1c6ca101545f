package uk.co.quarator.analytics.push_notifications

import android.content.Intent
import androidx.core.content.IntentCompat

/**
 * The push events BaseEventReceiver handles carry their notification as an extra.
 */
object PushEventSender {
    const val EXTRA_PAYLOAD = "uk.co.quarator.news.push.PAYLOAD"

    @JvmStatic
    fun extractPayload(intent: Intent): PushProvider.ProviderNotification? =
        IntentCompat.getParcelableExtra(intent, EXTRA_PAYLOAD, PushProvider.ProviderNotification::class.java)
}
