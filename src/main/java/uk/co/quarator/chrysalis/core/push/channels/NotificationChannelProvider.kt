package uk.co.quarator.chrysalis.core.push.channels

import android.content.Context
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.chrysalis.core.R

/**
 * The app's two notification channels: top stories, silent, and breaking news, with sound. Where
 * the app's own settings rule (legacy configuration) only the channel of the chosen sound setting
 * is kept.
 */
class NotificationChannelProvider(private val context: Context) : PushService.ChannelProvider {

    override fun channelsToDelete(legacyConfigurator: PushService.LegacyConfigurator): List<PushService.ChannelConfiguration> =
        emptyList()

    override fun channelsToCreate(
        isLegacyConfiguration: Boolean,
        legacyConfigurator: PushService.LegacyConfigurator,
    ): List<PushService.ChannelConfiguration> {
        val withSound = legacyConfigurator.isNotificationSound
        return listOf(
            Channel(context.getString(R.string.top_stories_notification_channel_id_v2), context.getString(R.string.top_stories_notification_channel_name), false, !isLegacyConfiguration || !withSound),
            Channel(context.getString(R.string.breaking_news_notification_channel_id), context.getString(R.string.breaking_news_notification_channel_name), true, !isLegacyConfiguration || withSound),
        )
    }

    private class Channel(override val id: String, override val name: String, private val sound: Boolean, private val enabled: Boolean) :
        PushService.ChannelConfiguration {
        override fun hasSound() = sound

        override fun enabled() = enabled
    }
}
