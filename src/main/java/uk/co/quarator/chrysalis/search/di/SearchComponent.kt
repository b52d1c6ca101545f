/*
 * Activity-scoped Dagger component for the search screen. It takes shared bindings from
 * CoreComponent, adds the listed search, navigation, resolver, stats and authenticated-client
 * modules, and injects SearchActivity.
 */
package uk.co.quarator.chrysalis.search.di

import dagger.BindsInstance
import dagger.Component

import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.ActivityScope
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.modules.AuthBBCHttpClientModule
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule
import uk.co.quarator.chrysalis.search.ui.SearchActivity

@Component(
    dependencies = [CoreComponent::class],
    modules = [
        SearchModule::class,
        ViewModelModule::class,
        RemoteResolverModule::class,
        FragmentModule::class,
        SearchAuditSharedStatsModule::class,
        SearchNavigationModule::class,
        IntegratedSearchNavigationModule::class,
        AuthBBCHttpClientModule::class,
    ]
)
@ActivityScope
interface SearchComponent {
    @Component.Factory
    interface Factory {
        /**
         * Kotlin callers that omit bottomNavContext get PERSISTENT. The value is bound as an
         * instance, so any class in this graph can inject it.
         */
        fun create(
            coreComponent: CoreComponent,
            @BindsInstance bottomNavContext: BottomNavContext = BottomNavContext.PERSISTENT,
        ): SearchComponent
    }

    /**
     * Must run before the activity reads any of its injected fields; ActivityScope bindings are
     * then shared for this component's lifetime.
     */
    fun inject(fragment: SearchActivity)
}
