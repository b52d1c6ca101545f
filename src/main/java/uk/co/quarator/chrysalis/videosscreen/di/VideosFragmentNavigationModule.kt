/*
 * Provides the directions mapper for the Videos tab under the name "Videos". It maps to graph
 * destinations with the persistent bottom navigation flag turned off.
 */
package uk.co.quarator.chrysalis.videosscreen.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.navigation.mapper.toGraphDestinations

@Module
object VideosFragmentNavigationModule {

    @Provides
    @Named("Videos")
    fun providesVideosFragmentDestinationMapper(): DirectionsMapper = directions { toGraphDestinations(persistentBottomNav = false) }
}
