/*
 * Supplies the ViewModel map entry for EditMyTopicsViewModel. get() resolves the view model from
 * its provider and passes it through MyNewsViewModelModule.providesEditMyTopicsViewModelMap, which
 * returns it typed as ViewModel. Each get() resolves a view model anew, at whatever cost the
 * provider behind viewModelProvider has.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.lifecycle.ViewModel;
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory implements Factory<ViewModel> {
  public final Provider<EditMyTopicsViewModel> viewModelProvider;

  public MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory(Provider<EditMyTopicsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModel get() {
    // Resolving here is what builds the Edit My Topics view model when its map entry is used.
    return providesEditMyTopicsViewModelMap(viewModelProvider.get());
  }

  public static MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory create(Provider<EditMyTopicsViewModel> viewModelProvider) {
    return new MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory(viewModelProvider);
  }

  public static ViewModel providesEditMyTopicsViewModelMap(EditMyTopicsViewModel viewModel) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MyNewsViewModelModule.INSTANCE.providesEditMyTopicsViewModelMap(viewModel));
  }
}
