package uk.co.quarator.chrysalis.gallery.di

import dagger.Component
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.gallery.di.modules.GalleryModule
import uk.co.quarator.chrysalis.gallery.ui.GalleryActivity

/**
 * The gallery screen's graph over the app's core component: the gallery fragment and its view
 * model.
 */
@Component(dependencies = [CoreComponent::class], modules = [GalleryModule::class])
interface GalleryComponent {
    fun inject(galleryActivity: GalleryActivity)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent): GalleryComponent
    }
}

fun inject(galleryActivity: GalleryActivity) =
    DaggerGalleryComponent.factory().create(provideCoreComponent(galleryActivity)).inject(galleryActivity)
