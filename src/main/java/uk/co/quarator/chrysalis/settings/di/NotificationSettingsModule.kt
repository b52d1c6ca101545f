package uk.co.quarator.chrysalis.settings.di

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.settings.ui.notificationsettings.NotificationSettingsViewModel

/**
 * Puts the notification settings view model into the settings component's view-model map.
 */
@Module
object NotificationSettingsModule {
    @Provides
    @IntoMap
    @ViewModelKey(NotificationSettingsViewModel::class)
    fun bindsNotificationSettingsViewModel(viewModel: NotificationSettingsViewModel): ViewModel = viewModel
}
