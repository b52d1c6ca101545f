/*
 * Registers GalleryFragment in Dagger's multibound Fragment map under its class key, so code
 * injected with that map can build it.
 */
package uk.co.quarator.chrysalis.gallery.di.modules

import androidx.fragment.app.Fragment

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import uk.co.quarator.chrysalis.core.fragment.FragmentKey
import uk.co.quarator.chrysalis.gallery.ui.GalleryFragment

@Module
abstract class FragmentModule {

    @Binds
    @IntoMap
    @FragmentKey(GalleryFragment::class)
    abstract fun bindGalleryFragment(galleryFragment: GalleryFragment): Fragment

}
