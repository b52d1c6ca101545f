/*
 * Contributes fragment classes to a Dagger multibinding map of Fragment, each entry keyed by its
 * class through FragmentKey. Any code that injects that map can look up a fragment type and get an
 * instance built with its dependencies. Every entry follows the same @Binds/@IntoMap pattern, so
 * adding a fragment means adding one more abstract method here. Each key must be unique within a
 * component, because Dagger rejects duplicate map keys at compile time.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleFragment
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticlePageFragment
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleNativeOrWebFragment
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerFragment
import uk.co.quarator.chrysalis.core.fragment.FragmentKey
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragment
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileFragment
import uk.co.quarator.chrysalis.index.ui.IndexFragment
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment
import uk.co.quarator.chrysalis.search.ui.IntegratedSearchFragment
import uk.co.quarator.chrysalis.search.ui.SearchFragment
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment

@Module
abstract class FragmentModule {

    @FragmentKey(DiscoveryFragment::class)
    @IntoMap
    @Binds
    abstract fun bindDiscoveryFragment(discoveryFragment: DiscoveryFragment): Fragment

    @FragmentKey(ProfileFragment::class)
    @IntoMap
    @Binds
    abstract fun bindProfileFragment(profileFragment: ProfileFragment): Fragment

    @FragmentKey(MyNewsFragment::class)
    @IntoMap
    @Binds
    abstract fun bindMyNewsFragment(myNewsFragment: MyNewsFragment): Fragment

    @FragmentKey(ArticlePagerFragment::class)
    @IntoMap
    @Binds
    abstract fun bindArticleFragment(articlePagerFragment: ArticlePagerFragment): Fragment

    @FragmentKey(IndexFragment::class)
    @IntoMap
    @Binds
    abstract fun bindIndexFragment(articlePageFragment: IndexFragment): Fragment

    /**
     * Annotation order does not matter to Dagger, so this group behaves the same as the ones above
     * that list FragmentKey first.
     */
    @IntoMap
    @FragmentKey(ArticleNativeOrWebFragment::class)
    @Binds
    abstract fun bindArticleNativeOrWebFragment(
        articleNativeOrWebFragment: ArticleNativeOrWebFragment
    ): Fragment

    @IntoMap
    @FragmentKey(AppCoreArticleFragment::class)
    @Binds
    abstract fun bindAppCoreArticleFragment(
        appCoreArticleFragment: AppCoreArticleFragment
    ): Fragment

    @IntoMap
    @FragmentKey(NativeArticlePageFragment::class)
    @Binds
    abstract fun bindArticlePageFragment(
        nativeArticlePageFragment: NativeArticlePageFragment
    ): Fragment

    @FragmentKey(SearchFragment::class)
    @IntoMap
    @Binds
    abstract fun bindSearchFragment(
        searchFragment: SearchFragment
    ): Fragment
    @FragmentKey(WebBrowserFragment::class)
    @IntoMap
    @Binds
    abstract fun bindWebBrowserFragment(
        webBrowserFragment: WebBrowserFragment
    ): Fragment

    /**
     * Kept under its own key, distinct from SearchFragment, so both search fragments can exist in
     * the map at once.
     */
    @FragmentKey(IntegratedSearchFragment::class)
    @IntoMap
    @Binds
    abstract fun bindIntegratedSearchFragment(
        searchFragment: IntegratedSearchFragment
    ): Fragment
}
