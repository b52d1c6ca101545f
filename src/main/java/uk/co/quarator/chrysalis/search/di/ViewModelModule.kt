/*
 * Puts SearchViewModel into the graph's class-keyed map of view-model providers and builds the
 * "Search" ViewModelFactory over that whole map.
 */
package uk.co.quarator.chrysalis.search.di

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Provider
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.search.ui.SearchViewModel

/**
 * The search view model, and the factory named "Search" that makes it.
 */
@Module
object ViewModelModule {

    /**
     * The entry is keyed by SearchViewModel::class, so a lookup for that class gets the
     * constructor-injected instance.
     */
    @Provides
    @IntoMap
    @ViewModelKey(SearchViewModel::class)
    fun bindSearchViewModel(searchViewModel: SearchViewModel): ViewModel = searchViewModel

    @Provides
    @Reusable
    @Named("Search")
    fun providesSearchViewModelFactory(
        viewModelFactoryProviders: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory = ViewModelFactory(viewModelFactoryProviders)
}
