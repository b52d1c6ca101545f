package uk.co.quarator.chrysalis.settings.navigation

import android.content.Context
import androidx.annotation.StyleRes
import javax.inject.Inject
import uk.co.quarator.analytics.push_notifications.PushService
import uk.co.quarator.analytics.push_notifications.ui.DependencyLocator
import uk.co.quarator.analytics.push_notifications.ui.LegacyNotificationSettingsActivity

/**
 * Opens the push library's own notification settings screen in the given theme, handing it the
 * app's push service.
 */
class NotificationSettingsLauncher @Inject constructor(private val pushService: PushService) {
    fun launch(context: Context, @StyleRes theme: Int) {
        DependencyLocator.register(PushService::class.java, pushService)
        context.startActivity(LegacyNotificationSettingsActivity.createIntent(context, theme))
    }
}
