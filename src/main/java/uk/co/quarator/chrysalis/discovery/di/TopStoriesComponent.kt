/*
 * Declares the smaller graph for the top stories home, built the same way as DiscoveryComponent:
 * CoreComponent as a dependency, the listed modules, and a Factory that also binds a
 * BottomNavContext, defaulting to PERSISTENT. NoOpFollowsManagerModule takes the place of the UK
 * graph's FollowsManagerModule. None of the My News, search, article or web browser modules are
 * listed, so anything injected here must not need their bindings.
 */
package uk.co.quarator.chrysalis.discovery.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesModule
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesNavigationModule
import uk.co.quarator.chrysalis.index.di.IndexNavigationModule
import uk.co.quarator.chrysalis.index.di.modules.NoOpFollowsManagerModule
import uk.co.quarator.chrysalis.listenscreen.di.modules.ListenNavigationModule
import uk.co.quarator.chrysalis.popularsscreen.di.PopularNavigationModule
import uk.co.quarator.chrysalis.topicsscreen.di.TopicsNavigationModule
import uk.co.quarator.chrysalis.videosscreen.di.VideosFragmentNavigationModule

/**
 * The home of the editions without the UK experience: top stories and the feed tabs of the bottom
 * navigation, over the core component.
 */
@Component(
    dependencies = [CoreComponent::class],
    modules = [
        TopStoriesModule::class,
        TopStoriesNavigationModule::class,
        ListenNavigationModule::class,
        VideosFragmentNavigationModule::class,
        TopicsNavigationModule::class,
        PopularNavigationModule::class,
        IndexNavigationModule::class,
        NoOpFollowsManagerModule::class,
    ]
)
/**
 * Shares AppComponent's inject(DiscoveryActivity), so the activity injects itself the same way
 * whichever graph it built.
 */
interface TopStoriesComponent : AppComponent {
    @Component.Factory
    interface Factory {
        fun create(
            coreComponent: CoreComponent,
            @BindsInstance bottomNavContext: BottomNavContext = BottomNavContext.PERSISTENT,
        ): TopStoriesComponent
    }
}
