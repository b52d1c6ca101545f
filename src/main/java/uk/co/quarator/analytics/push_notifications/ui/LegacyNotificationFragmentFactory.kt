package uk.co.quarator.analytics.push_notifications.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import uk.co.quarator.analytics.push_notifications.PushService

/**
 * Creates the legacy notification settings page with the push service, when asked for it by its
 * own name or (as LegacyNotificationSettingsActivity asks) by the factory's.
 */
class LegacyNotificationFragmentFactory(private val pushService: PushService) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        LegacyNotificationFragmentFactory::class.java.name,
        LegacyNotificationSettingsFragment::class.java.name -> LegacyNotificationSettingsFragment(pushService)
        else -> super.instantiate(classLoader, className)
    }
}
