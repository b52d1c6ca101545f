/*
 * Dagger factory for AppFragmentFactory, which receives the whole map of fragment class to
 * fragment provider as a single argument.
 */
package uk.co.quarator.chrysalis.core.fragment;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppFragmentFactory_Factory implements Factory<AppFragmentFactory> {
  public final Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentsProvider;

  public AppFragmentFactory_Factory(Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentsProvider) {
    this.fragmentsProvider = fragmentsProvider;
  }

  @Override
  public AppFragmentFactory get() {
    // The map is fetched from its provider on every get(). The fragments inside it are only built
    // later, when instantiate looks one up.
    return newInstance(fragmentsProvider.get());
  }

  public static AppFragmentFactory_Factory create(Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentsProvider) {
    return new AppFragmentFactory_Factory(fragmentsProvider);
  }

  public static AppFragmentFactory newInstance(Map<Class<? extends Fragment>, Provider<Fragment>> fragments) {
    return new AppFragmentFactory(fragments);
  }
}
