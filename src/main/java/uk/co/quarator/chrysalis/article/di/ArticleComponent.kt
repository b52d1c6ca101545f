/*
 * Dagger component for the article screens, built on the core component and reading the bindings
 * that component exposes. Its factory takes the core component and binds the given
 * BottomNavContext, so objects in this graph can ask whether the persistent bottom navigation is
 * present. ArticleActivity passes NON_PERSISTENT.
 */
package uk.co.quarator.chrysalis.article.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.article.di.modules.FragmentModule
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule
import uk.co.quarator.chrysalis.article.ui.ArticleActivity
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleFragment
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticlePageFragment
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleNativeOrWebFragment
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule

/**
 * The article screens' graph over the app's core component, inside or outside the bottom
 * navigation: the pager, its pages (native cells, AppCore or web) and their view models.
 */
@Component(
    dependencies = [CoreComponent::class],
    modules = [FragmentModule::class, ViewModelModule::class, RemoteResolverModule::class, SearchAuditSharedStatsModule::class],
)
interface ArticleComponent {
    fun inject(articleActivity: ArticleActivity)

    fun inject(appCoreArticleFragment: AppCoreArticleFragment)

    fun inject(nativeArticlePageFragment: NativeArticlePageFragment)

    fun inject(articleNativeOrWebFragment: ArticleNativeOrWebFragment)

    @Component.Factory
    interface Factory {
        // Obtained through DaggerArticleComponent.factory(). Each inject call then fills the
        // @Inject fields of the screen it names.
        fun create(coreComponent: CoreComponent, @BindsInstance bottomNavContext: BottomNavContext): ArticleComponent
    }
}
