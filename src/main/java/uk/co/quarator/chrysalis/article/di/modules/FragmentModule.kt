/*
 * A Dagger module that puts four article fragment classes into a multibound map of Fragment. Each
 * @Binds method exposes an injectable fragment under its own class as the FragmentKey. Anything
 * that injects this map can look up and create these fragments by class.
 */
package uk.co.quarator.chrysalis.article.di.modules

import androidx.fragment.app.Fragment

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleFragment
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticlePageFragment
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleNativeOrWebFragment
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerFragment
import uk.co.quarator.chrysalis.core.fragment.FragmentKey

@Module
abstract class FragmentModule {
    @Binds
    @IntoMap
    @FragmentKey(ArticleNativeOrWebFragment::class)
    abstract fun bindArticleNativeOrWebFragment(articleNativeOrWebFragment: ArticleNativeOrWebFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(NativeArticlePageFragment::class)
    abstract fun bindArticlePageFragment(nativeArticlePageFragment: NativeArticlePageFragment): Fragment

    /**
     * Despite its name, this binding registers ArticlePagerFragment under the ArticlePagerFragment
     * key.
     */
    @Binds
    @IntoMap
    @FragmentKey(ArticlePagerFragment::class)
    abstract fun bindArticleFragment(articlePagerFragment: ArticlePagerFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(AppCoreArticleFragment::class)
    abstract fun bindAppCoreArticleFragment(appCoreArticleFragment: AppCoreArticleFragment): Fragment
}
