/*
 * Supplies the ViewModel map entry for MyNewsViewModel. get() resolves the view model from its
 * provider and passes it through MyNewsViewModelModule.providesMyNewsViewModelMap, which returns
 * it unchanged, typed as ViewModel, so it can sit in the class-keyed map.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.lifecycle.ViewModel;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory implements Factory<ViewModel> {
  public final Provider<MyNewsViewModel> viewModelProvider;

  public MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory(Provider<MyNewsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    // Resolving here is what builds MyNewsViewModel when its map entry is used.
    return providesMyNewsViewModelMap(viewModelProvider.get());
  }

  public static MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory create(Provider<MyNewsViewModel> viewModelProvider) {
    return new MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory(viewModelProvider);
  }

  public static ViewModel providesMyNewsViewModelMap(MyNewsViewModel viewModel) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MyNewsViewModelModule.INSTANCE.providesMyNewsViewModelMap(viewModel));
  }
}
