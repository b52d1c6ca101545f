/*
 * Supplies NotificationSettingsFragment instances by resolving a single ViewModelFactory provider
 * and passing the result to the fragment's constructor. get() delegates to newInstance(), while
 * create() wraps the factory constructor.
 */
package uk.co.quarator.chrysalis.settings.ui.notificationsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsFragment_Factory implements Factory<NotificationSettingsFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NotificationSettingsFragment_Factory(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public NotificationSettingsFragment get() {
    // The provider is queried anew on every call, so each fragment receives whatever
    // ViewModelFactory the provider returns at that moment.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static NotificationSettingsFragment_Factory create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NotificationSettingsFragment_Factory(viewModelFactoryProvider);
  }

  public static NotificationSettingsFragment newInstance(ViewModelFactory viewModelFactory) {
    return new NotificationSettingsFragment(viewModelFactory);
  }
}
