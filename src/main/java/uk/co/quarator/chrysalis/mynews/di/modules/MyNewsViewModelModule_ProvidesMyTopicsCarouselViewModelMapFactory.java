/*
 * Supplies the ViewModel map entry for MyTopicsCarouselViewModel. get() resolves the view model
 * from its provider and passes it through
 * MyNewsViewModelModule.providesMyTopicsCarouselViewModelMap, which returns it unchanged, typed as
 * ViewModel.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.lifecycle.ViewModel;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory implements Factory<ViewModel> {
  public final Provider<MyTopicsCarouselViewModel> viewModelProvider;

  public MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory(Provider<MyTopicsCarouselViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    // When the provider builds a new view model, its init calls requestData(false), so this get()
    // can start a followed-topics load.
    return providesMyTopicsCarouselViewModelMap(viewModelProvider.get());
  }

  public static MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory create(Provider<MyTopicsCarouselViewModel> viewModelProvider) {
    return new MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory(viewModelProvider);
  }

  public static ViewModel providesMyTopicsCarouselViewModelMap(MyTopicsCarouselViewModel viewModel) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MyNewsViewModelModule.INSTANCE.providesMyTopicsCarouselViewModelMap(viewModel));
  }
}
