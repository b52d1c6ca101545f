/*
 * Binds the DirectionsMapper qualified @Named("MyNews"). directions builds it, and its graph
 * destinations depend on whether the given BottomNavContext supports a persistent bottom
 * navigation bar.
 */
package uk.co.quarator.chrysalis.mynews.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.navigation.mapper.toGraphDestinations

@Module
object MyNewsNavigationModule {

    @Provides
    @Named("MyNews")
    fun providesDestinationMapper(bottomNavContext: BottomNavContext): DirectionsMapper = directions {
        toGraphDestinations(bottomNavContext.isPersistentBottomNavSupportedInContext())
    }
}
