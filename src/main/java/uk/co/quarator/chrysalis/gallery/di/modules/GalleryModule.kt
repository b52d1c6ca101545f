/*
 * Gallery Dagger module that pulls in the fragment and view-model bindings and provides a
 * ModelToAppCoreMapper from the context and media player factory; being unscoped, it builds a new
 * mapper per injection.
 */
package uk.co.quarator.chrysalis.gallery.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import uk.co.quarator.android.media.player.MediaPlayerFactory
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper

@Module(includes = [FragmentModule::class, ViewModelModule::class])
object GalleryModule {

    @Provides
    fun provideModelToAppCoreMapper(
        context: Context,
        mediaPlayerFactory: MediaPlayerFactory,
    ) = ModelToAppCoreMapper(context, mediaPlayerFactory)
}
