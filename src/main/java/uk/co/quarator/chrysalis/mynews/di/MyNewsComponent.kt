/*
 * Declares the Dagger graph for editing My News. It takes the core component as a dependency, adds
 * six modules and injects EditMyNewsActivity. Callers obtain it only through the nested factory,
 * passing the core component and a BottomNavContext.
 */
package uk.co.quarator.chrysalis.mynews.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.modules.AuthBBCHttpClientModule
import uk.co.quarator.chrysalis.mynews.di.modules.FollowsManagerModule
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsNavigationModule
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule
import uk.co.quarator.chrysalis.mynews.di.modules.UASClientModule
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity

/**
 * Edit My News (and My News) over the core component.
 */
@Component(
    dependencies = [CoreComponent::class],
    modules = [
        AuthBBCHttpClientModule::class, MyNewsModule::class, MyNewsNavigationModule::class, MyNewsViewModelModule::class,
        FollowsManagerModule::class, UASClientModule::class
    ]
)
interface MyNewsComponent {

    fun inject(activity: EditMyNewsActivity)

    @Component.Factory
    interface Factory {
        // The core component's exposed bindings become inputs to the modules. @BindsInstance makes
        // the given BottomNavContext itself injectable as-is, with no module providing it.
        fun create(coreComponent: CoreComponent, @BindsInstance bottomNavContext: BottomNavContext): MyNewsComponent
    }
}
