/*
 * Binds the DirectionsMapper named "Popular" that PopularViewModel receives.
 */
package uk.co.quarator.chrysalis.popularsscreen.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.navigation.mapper.toGraphDestinations

@Module
object PopularNavigationModule {

    /**
     * Persistent bottom navigation is fixed off here, unlike integrated search, which asks its
     * BottomNavContext.
     */
    @Provides
    @Named("Popular")
    fun providesPopularDestinationMapper(): DirectionsMapper = directions { toGraphDestinations(persistentBottomNav = false) }
}
