/*
 * Builds the ViewModelFactory for search screens from a map of ViewModel classes to providers. The
 * map is fetched from the stored provider and handed to ViewModelModule's
 * providesSearchViewModelFactory, and the result is null-checked before it leaves the static
 * method.
 */
package uk.co.quarator.chrysalis.search.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

/**
 * The Reusable scope is only recorded here. get() itself keeps no cached instance, so any reuse
 * comes from the component that holds this factory.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ProvidesSearchViewModelFactoryFactory implements Factory<ViewModelFactory> {
  // The map values are providers, so fetching the map does not by itself create any ViewModel;
  // each one is built only when its provider is called.
  public final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelProvidersProvider;

  public ViewModelModule_ProvidesSearchViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelProvidersProvider) {
    this.viewModelProvidersProvider = viewModelProvidersProvider;
  }

  @Override
  public ViewModelFactory get() {
    return providesSearchViewModelFactory(viewModelProvidersProvider.get());
  }

  public static ViewModelModule_ProvidesSearchViewModelFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelProvidersProvider) {
    return new ViewModelModule_ProvidesSearchViewModelFactoryFactory(viewModelProvidersProvider);
  }

  public static ViewModelFactory providesSearchViewModelFactory(
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelFactoryProviders) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providesSearchViewModelFactory(viewModelFactoryProviders));
  }
}
