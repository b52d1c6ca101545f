/*
 * Supplies the push service with the notification icon, accent colour, channel ids and sound.
 * These values are resolved from app resources through the given context. pendingIntent hands tap
 * handling to the injected factory, so this class builds no intents itself.
 */
package uk.co.quarator.news.app.ui

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import uk.co.quarator.analytics.push_notifications.PushProvider
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.chrysalis.core.toUri
import uk.co.quarator.news.app.R

class UIConfig(
    private val context: Context,
    private val intentFactory: PushService.PendingIntentFactory
) : PushService.UIConfigurator {
    override fun icon(): Int =
        R.drawable.ic_stat_notify

    override fun colourInt(): Int =
        ContextCompat.getColor(context, R.color.chameleon_newsRed)

    /**
     * This channel id and the one below are separate resources, which lets sound be set per
     * channel.
     */
    override fun channelIdNoSound(): String =
        context.getString(R.string.top_stories_notification_channel_id_v2)

    override fun channelIdWithSound(): String =
        context.getString(R.string.breaking_news_notification_channel_id)

    /**
     * Converts the raw resource id into a Uri, since notification sound takes a Uri rather than a
     * resource id.
     */
    override fun notificationSoundFile(): Uri =
        context.resources.toUri(R.raw.push_breaking_news)

    override fun pendingIntent(notification: PushProvider.ProviderNotification): PendingIntent =
        intentFactory.newInstance(notification)
}
