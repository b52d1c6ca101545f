/*
 * Binds five view models into Dagger's class-keyed map through ViewModelKey, and builds the
 * @Named("Article") ViewModelFactory from that map. Each @IntoMap function returns its argument
 * unchanged, typed as ViewModel. Dagger wraps each entry in a Provider, so a view model is built
 * only when its entry's provider is called.
 */
package uk.co.quarator.chrysalis.article.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Provider
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleViewModel
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticleViewModel
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleLoaderViewModel
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerViewModel
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel

/**
 * The article screens' view models, made by the "Article" factory.
 */
@Module
object ViewModelModule {

    /**
     * The key decides the lookup, not the function name, so this entry serves requests for
     * NativeArticleViewModel. If two bindings in one component use the same key, Dagger rejects
     * the graph.
     */
    @Provides
    @IntoMap
    @ViewModelKey(NativeArticleViewModel::class)
    fun providesArticleViewModelMap(nativeArticleViewModel: NativeArticleViewModel): ViewModel = nativeArticleViewModel

    @Provides
    @IntoMap
    @ViewModelKey(AppCoreArticleViewModel::class)
    fun providesAppCoreArticleViewModelMap(appCoreArticleViewModel: AppCoreArticleViewModel): ViewModel = appCoreArticleViewModel

    @Provides
    @IntoMap
    @ViewModelKey(WebViewViewModel::class)
    fun providesWebViewViewModelMap(webViewViewModel: WebViewViewModel): ViewModel = webViewViewModel

    @Provides
    @IntoMap
    @ViewModelKey(ArticleLoaderViewModel::class)
    fun providesArticleLoaderViewModelMap(articleLoaderViewModel: ArticleLoaderViewModel): ViewModel = articleLoaderViewModel

    @Provides
    @IntoMap
    @ViewModelKey(ArticlePagerViewModel::class)
    fun providesArticlePagerViewModelMap(articlePagerViewModel: ArticlePagerViewModel): ViewModel = articlePagerViewModel

    @Provides
    @Named("Article")
    fun providesArticleViewModelFactory(
        viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    ): ViewModelFactory = ViewModelFactory(viewModels)
}
