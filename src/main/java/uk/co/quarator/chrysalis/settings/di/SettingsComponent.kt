package uk.co.quarator.chrysalis.settings.di

import dagger.Component
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.settings.ui.LicencesActivity
import uk.co.quarator.chrysalis.settings.ui.SettingsActivity

/**
 * The settings screens: the settings list and the notification settings page, created through the
 * fragment factory it gives both activities.
 */
@Component(
    dependencies = [CoreComponent::class],
    modules = [NotificationSettingsModule::class]
)
interface SettingsComponent {
    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): SettingsComponent
    }

    fun inject(settingsActivity: SettingsActivity)

    fun inject(licencesActivity: LicencesActivity)
}
