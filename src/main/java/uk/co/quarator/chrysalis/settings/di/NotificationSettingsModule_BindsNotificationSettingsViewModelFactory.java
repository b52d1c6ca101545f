/*
 * Exposes the notification settings view model as a plain ViewModel provider. get asks the wrapped
 * provider for a NotificationSettingsViewModel and passes it through NotificationSettingsModule's
 * binding method, rejecting a null result. The settings component builds this through create and
 * stores it in its view model map under NotificationSettingsViewModel.
 */
package uk.co.quarator.chrysalis.settings.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.settings.ui.notificationsettings.NotificationSettingsViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationSettingsModule_BindsNotificationSettingsViewModelFactory implements Factory<ViewModel> {
  public final Provider<NotificationSettingsViewModel> viewModelProvider;

  public NotificationSettingsModule_BindsNotificationSettingsViewModelFactory(
      Provider<NotificationSettingsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    // Calls the wrapped provider on every get; this class caches nothing itself.
    return bindsNotificationSettingsViewModel(viewModelProvider.get());
  }

  public static NotificationSettingsModule_BindsNotificationSettingsViewModelFactory create(
      Provider<NotificationSettingsViewModel> viewModelProvider) {
    return new NotificationSettingsModule_BindsNotificationSettingsViewModelFactory(viewModelProvider);
  }

  public static ViewModel bindsNotificationSettingsViewModel(
      NotificationSettingsViewModel viewModel) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NotificationSettingsModule.INSTANCE.bindsNotificationSettingsViewModel(viewModel));
  }
}
