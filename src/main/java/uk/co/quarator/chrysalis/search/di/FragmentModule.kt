/*
 * Dagger module that puts the two search fragments into a multibound Fragment map keyed by their
 * class. Each can then be looked up by class and created with its injected constructor.
 */
package uk.co.quarator.chrysalis.search.di

import androidx.fragment.app.Fragment

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import uk.co.quarator.chrysalis.core.fragment.FragmentKey
import uk.co.quarator.chrysalis.search.ui.IntegratedSearchFragment
import uk.co.quarator.chrysalis.search.ui.SearchFragment

@Module
abstract class FragmentModule {

    /**
     * Each key must be unique within the map; Dagger rejects two bindings with the same
     * FragmentKey.
     */
    @Binds
    @IntoMap
    @FragmentKey(IntegratedSearchFragment::class)
    abstract fun bindIntegratedSearchFragment(searchFragment: IntegratedSearchFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(SearchFragment::class)
    abstract fun bindSearchFragment(searchFragment: SearchFragment): Fragment
}
