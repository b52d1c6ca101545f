package uk.co.quarator.chrysalis.search.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.navigation.mapper.directions
import uk.co.quarator.chrysalis.navigation.mapper.toGraphDestinations

/**
 * Where the integrated search's results and topics lead: its graph entry has no actions, so
 * straight to the graphs' shared destinations.
 */
@Module
object IntegratedSearchNavigationModule {

    @Provides
    @Named("Integrated Search")
    fun provideDirectionMapper(context: BottomNavContext): DirectionsMapper = directions {
        toGraphDestinations(context.isPersistentBottomNavSupportedInContext())
    }
}
