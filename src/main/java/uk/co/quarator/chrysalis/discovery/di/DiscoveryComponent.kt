/*
 * Declares the dependency graph for the UK home screen. Its bindings come from the listed modules
 * and from whatever CoreComponent exposes, since CoreComponent is a component dependency rather
 * than a module. The graph is built through the nested Factory, which takes the core component and
 * the bottom navigation context, and it is then used through AppComponent's
 * inject(DiscoveryActivity). The three ViewModelModule imports are aliased because they share one
 * simple name, and Kotlin needs distinct names within one file.
 */
package uk.co.quarator.chrysalis.discovery.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.modules.AuthBBCHttpClientModule
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule
import uk.co.quarator.chrysalis.discovery.di.modules.DiscoveryModule
import uk.co.quarator.chrysalis.discovery.di.modules.DiscoveryNavigationModule
import uk.co.quarator.chrysalis.index.di.IndexNavigationModule
import uk.co.quarator.chrysalis.listenscreen.di.modules.ListenNavigationModule
import uk.co.quarator.chrysalis.mynews.di.modules.FollowsManagerModule
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsNavigationModule
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule
import uk.co.quarator.chrysalis.mynews.di.modules.UASClientModule
import uk.co.quarator.chrysalis.popularsscreen.di.PopularNavigationModule
import uk.co.quarator.chrysalis.search.di.IntegratedSearchNavigationModule
import uk.co.quarator.chrysalis.search.di.SearchModule
import uk.co.quarator.chrysalis.search.di.SearchNavigationModule
import uk.co.quarator.chrysalis.topicsscreen.di.TopicsNavigationModule
import uk.co.quarator.chrysalis.videosscreen.di.VideosFragmentNavigationModule
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule as ArticleViewModelModule
import uk.co.quarator.chrysalis.search.di.ViewModelModule as SearchViewModelModule
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule as WebBrowserViewModelModule

/**
 * The UK home: Discovery, My News, search, the article and web pages opened from them and the
 * feed tabs of the bottom navigation, over the core component.
 */
@Component(
    dependencies = [CoreComponent::class],
    modules = [
        DiscoveryModule::class,
        DiscoveryNavigationModule::class,
        MyNewsModule::class,
        MyNewsViewModelModule::class,
        MyNewsNavigationModule::class,
        UASClientModule::class,
        FollowsManagerModule::class,
        ListenNavigationModule::class,
        VideosFragmentNavigationModule::class,
        TopicsNavigationModule::class,
        PopularNavigationModule::class,
        IndexNavigationModule::class,
        SearchModule::class,
        SearchViewModelModule::class,
        SearchNavigationModule::class,
        IntegratedSearchNavigationModule::class,
        ArticleViewModelModule::class,
        WebBrowserViewModelModule::class,
        RemoteResolverModule::class,
        SearchAuditSharedStatsModule::class,
        AuthBBCHttpClientModule::class,
    ]
)
/**
 * Inheriting inject(DiscoveryActivity) from AppComponent lets the activity hold either this graph
 * or TopStoriesComponent behind one type and inject itself the same way.
 */
interface DiscoveryComponent : AppComponent {
    @Component.Factory
    interface Factory {
        fun create(
            coreComponent: CoreComponent,
            @BindsInstance context: BottomNavContext = BottomNavContext.PERSISTENT,
        ): DiscoveryComponent
    }
}
