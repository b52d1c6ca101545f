/*
 * Binds the web browser's view model and its factory. A new WebViewViewModel is built from its
 * four services, and the same instance is put into a class-keyed map. A ViewModelFactory is built
 * over that map, so any map lookup for WebViewViewModel::class returns it.
 */
package uk.co.quarator.chrysalis.webbrowser.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Provider
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel

@Module
object ViewModelModule {

    /**
     * The binding has no scope, so every request builds a new view model.
     */
    @Provides
    fun providesWebViewViewModel(
        cookieService: CookieService,
        resolveLinkUseCase: ResolveLinkUseCase,
        ratingPromptService: RatingPromptService,
        searchTrackingPresenter: SearchTrackingPresenter
    ): WebViewViewModel = WebViewViewModel(cookieService, resolveLinkUseCase, ratingPromptService, searchTrackingPresenter)

    /**
     * Puts the view model into the map under its own class. That key is how the factory finds it.
     */
    @Provides
    @IntoMap
    @ViewModelKey(WebViewViewModel::class)
    fun providesViewModelMap(webViewViewModel: WebViewViewModel): ViewModel = webViewViewModel

    /**
     * The web browser's own factory, over the map that holds only its view model.
     */
    @Provides
    fun providesArticleViewModelFactory(
        viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory = ViewModelFactory(viewModels)
}
