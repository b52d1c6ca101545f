/*
 * Dependency graph for IndexActivity. It takes the core component's bindings and a
 * BottomNavContext given at creation, adds the "Index" navigation mapper and a follows manager
 * whose calls all fail, and fills the activity's injected fields.
 */
package uk.co.quarator.chrysalis.index.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.index.di.modules.NoOpFollowsManagerModule
import uk.co.quarator.chrysalis.index.ui.IndexActivity

/**
 * The index page on a screen of its own, over the core component.
 */
@Component(
    dependencies = [CoreComponent::class],
    modules = [IndexNavigationModule::class, NoOpFollowsManagerModule::class]
)
interface IndexComponent {

    fun inject(activity: IndexActivity)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent, @BindsInstance bottomNavContext: BottomNavContext): IndexComponent
    }
}
