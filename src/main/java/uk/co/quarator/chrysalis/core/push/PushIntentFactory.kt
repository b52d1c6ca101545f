package uk.co.quarator.chrysalis.core.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import uk.co.quarator.analytics.push_notifications.PushProvider
import uk.co.quarator.analytics.push_notifications.PushService

/**
 * Opening a notification views its story's address in this app; each notification gets its own
 * intent, by its push id.
 */
class PushIntentFactory(private val context: Context) : PushService.PendingIntentFactory {
    override fun newInstance(notification: PushProvider.ProviderNotification): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(notification.assetUrl ?: notification.assetId))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(
            context,
            notification.pushId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
