/*
 * Supplies the ViewModelFactory. get() resolves the map from view model class to view model
 * Provider and passes it to MyNewsViewModelModule.providesEditMyTopicsViewModelFactory. The map
 * type here, with Provider<ViewModel> as a plain value type, is what the module's
 * @JvmSuppressWildcards parameter compiles to, so the two bindings meet.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory implements Factory<ViewModelFactory> {
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Only the map is resolved here; its Providers are not called, so no view model is built until
    // the factory asks for one.
    return providesEditMyTopicsViewModelFactory(viewModelsProvider.get());
  }

  public static MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory(viewModelsProvider);
  }

  public static ViewModelFactory providesEditMyTopicsViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MyNewsViewModelModule.INSTANCE.providesEditMyTopicsViewModelFactory(viewModels));
  }
}
