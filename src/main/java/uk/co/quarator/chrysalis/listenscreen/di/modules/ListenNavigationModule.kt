/*
 * Binds the DirectionsMapper that ListenViewModel receives under the name "Listen". The mapper
 * maps into graph destinations with persistentBottomNav set to false.
 */
package uk.co.quarator.chrysalis.listenscreen.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.navigation.mapper.toGraphDestinations

@Module
object ListenNavigationModule {

    /**
     * Dagger finds this binding by its type and the Listen qualifier, not by the function's name.
     * It is unscoped, so each injection gets a new mapper.
     */
    @Provides
    @Named("Listen")
    fun providesDiscoveryDestinationMapper(): DirectionsMapper = directions { toGraphDestinations(persistentBottomNav = false) }
}
