/*
 * Exposes the SearchViewModel binding as a plain ViewModel. get() asks its provider for a
 * SearchViewModel and passes it through ViewModelModule's bindSearchViewModel, whose result is
 * null-checked before it is returned.
 */
package uk.co.quarator.chrysalis.search.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.search.ui.SearchViewModel;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_BindSearchViewModelFactory implements Factory<ViewModel> {
  public final Provider<SearchViewModel> searchViewModelProvider;

  public ViewModelModule_BindSearchViewModelFactory(
      Provider<SearchViewModel> searchViewModelProvider) {
    this.searchViewModelProvider = searchViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // A SearchViewModel is requested from the provider on every call; whether that yields a new
    // object depends on how that provider is bound.
    return bindSearchViewModel(searchViewModelProvider.get());
  }

  public static ViewModelModule_BindSearchViewModelFactory create(
      Provider<SearchViewModel> searchViewModelProvider) {
    return new ViewModelModule_BindSearchViewModelFactory(searchViewModelProvider);
  }

  public static ViewModel bindSearchViewModel(SearchViewModel searchViewModel) {
    // A null result from the module throws instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.bindSearchViewModel(searchViewModel));
  }
}
