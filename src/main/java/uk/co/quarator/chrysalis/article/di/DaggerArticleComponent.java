/*
 * Builds the dependency graph for the article screens: a Factory null-checks a CoreComponent and a
 * BottomNavContext and constructs ArticleComponentImpl, which wires chains of Provider objects in
 * two initialization passes. Most leaf providers are small nested classes that fetch a service
 * from the CoreComponent on each get(), and generated factory classes combine them into view
 * models and fragments. Five view-model providers and four fragment providers are gathered into
 * class-keyed maps that feed a ViewModelFactory and an AppFragmentFactory, each wrapped so a
 * created instance is reused. Injecting an ArticleActivity pulls the fragment factory and three
 * further values from this graph, while the three fragment inject methods set nothing.
 */
package uk.co.quarator.chrysalis.article.di;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

import okhttp3.OkHttpClient;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.android.media.player.MediaPlayerFactory;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleLoaderViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticlePagerViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleViewModelFactoryFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesWebViewViewModelMapFactory;
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory;
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory_Factory;
import uk.co.quarator.chrysalis.article.ui.ArticleActivity;
import uk.co.quarator.chrysalis.article.ui.ArticleActivity_MembersInjector;
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleFragment;
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleFragment_Factory;
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleViewModel;
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleViewModel_Factory;
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticlePageFragment;
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticlePageFragment_Factory;
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticleViewModel;
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticleViewModel_Factory;
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleLoaderViewModel;
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleLoaderViewModel_Factory;
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleNativeOrWebFragment;
import uk.co.quarator.chrysalis.article.ui.nativeorweb.ArticleNativeOrWebFragment_Factory;
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerFragment;
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerFragment_Factory;
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerViewModel;
import uk.co.quarator.chrysalis.article.ui.pager.ArticlePagerViewModel_Factory;
import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeatDelegate;
import uk.co.quarator.chrysalis.core.cookies.CookieService;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideNetworkRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideRemoteRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResolveLinkUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResponseExtractorFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideUrlBuilderFactory;
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.DispatcherProvider_Factory;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesWebViewViewModelFactory;
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper;
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper_Factory;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

/**
 * Entry point holding only the static factory(); all graph state lives in ArticleComponentImpl
 * instances.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerArticleComponent {
  // Returns a new Factory on each call; the Factory holds no state, so any number of independent
  // components can be created from it.
  public static ArticleComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements ArticleComponent.Factory {
    @Override
    public ArticleComponent create(CoreComponent coreComponent, BottomNavContext bottomNavContext) {
      // Both arguments are checked here because the constructor stores coreComponent and wraps
      // bottomNavContext without checking them; a null throws NullPointerException before any
      // provider is built.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(bottomNavContext);
      return new ArticleComponentImpl(coreComponent, bottomNavContext);
    }
  }

  // Holds one Provider field per binding; the fields start null and are filled once by the
  // constructor, so they must not be read before construction completes. They are public and
  // non-final, so reassigning one after construction changes what later get() calls on dependent
  // providers return.
  public static final class ArticleComponentImpl implements ArticleComponent {
    public final CoreComponent coreComponent;

    public final DaggerArticleComponent.ArticleComponentImpl articleComponentImpl = this;

    public Provider<ArticlePagerService> articlePagerServiceProvider;

    public Provider<TrackingService> trackingServiceProvider;

    public Provider<OptimizelyService> optimizelyServiceProvider;

    public Provider<RefreshUseCase> refreshUseCaseProvider;

    public Provider<SearchTrackingPresenter> provideTrackingPresenterProvider;

    public Provider<NativeArticleViewModel> nativeArticleViewModelProvider;

    /**
     * Each providesXMapProvider wraps a typed view-model provider as a Provider<ViewModel> so it
     * can sit in the class-keyed map built in initialize2.
     */
    public Provider<ViewModel> providesArticleViewModelMapProvider;

    public Provider<ChartBeat> chartBeatProvider;

    public Provider<PreferencesRepository> preferencesRepositoryProvider;

    public Provider<MonitoringService> monitoringServiceProvider;

    public Provider<Context> contextProvider;

    public Provider<MediaPlayerFactory> mediaPlayerFactoryProvider;

    public Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider;

    public Provider<AppCoreArticleViewModel> appCoreArticleViewModelProvider;

    public Provider<ViewModel> providesAppCoreArticleViewModelMapProvider;

    public Provider<CookieService> cookieServiceProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Repository<String, FetchOptions, BaseResponse>> provideNetworkRepositoryProvider;

    public Provider<DeepLinkResolverUrlProvider> deepLinkResolverUrlProvider;

    public Provider<RemoteRepository> provideRemoteRepositoryProvider;

    public Provider<ResolveLinkUseCase> provideResolveLinkUseCaseProvider;

    public Provider<RatingPromptService> ratingPromptServiceProvider;

    public Provider<WebViewViewModel> providesWebViewViewModelProvider;

    public Provider<ViewModel> providesWebViewViewModelMapProvider;

    public Provider<CurrentTime> currentTimeProvider;

    public Provider<ArticleLoaderViewModel> articleLoaderViewModelProvider;

    public Provider<ViewModel> providesArticleLoaderViewModelMapProvider;

    public Provider<ArticlePagerViewModel> articlePagerViewModelProvider;

    public Provider<ViewModel> providesArticlePagerViewModelMapProvider;

    /**
     * Raw type: it holds the Map provider built by MapProviderFactory from five
     * class-to-Provider<ViewModel> entries and is passed straight to the view-model factory
     * binding.
     */
    public Provider viewModelProvidersMapProvider;

    public Provider<ViewModelFactory> provideArticleViewModelFactoryProvider;

    public Provider<ArticlePagerFragment> articlePagerFragmentProvider;

    /**
     * Map from a Content subclass to a javax.inject Provider of its CellPlugin, supplied whole by
     * CoreComponent.getPlugins().
     */
    public Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> cellPluginsMapProvider;

    public Provider<ContentCellPlugins> contentCellPluginsProvider;

    public Provider<SMPViewModelWrapper> smpViewModelWrapperProvider;

    public Provider<NativeArticlePageFragment> nativeArticlePageFragmentProvider;

    public Provider<BottomNavContext> bottomNavContextProvider;

    public Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider;

    public Provider<ArticleNativeOrWebFragment> articleNativeOrWebFragmentProvider;

    public Provider<AppCoreArticleFragment> appCoreArticleFragmentProvider;

    /**
     * Raw for the same reason as viewModelProvidersMapProvider; holds the four fragment entries.
     */
    public Provider fragmentProvidersMapProvider;

    public Provider<AppFragmentFactory> appFragmentFactoryProvider;

    public ArticleComponentImpl(CoreComponent coreComponentParam,
        BottomNavContext bottomNavContextParam) {
      // coreComponent is kept because createChartBeatDelegate and injectArticleActivity read it
      // directly rather than through a provider.
      this.coreComponent = coreComponentParam;
      // initialize must run before initialize2: the second pass hands on providers such as
      // articlePagerServiceProvider, preferencesRepositoryProvider, ratingPromptServiceProvider
      // and currentTimeProvider, which only the first pass assigns; swapping the calls would pass
      // null fields into the factory create calls.
      initialize(coreComponentParam, bottomNavContextParam);
      initialize2(coreComponentParam, bottomNavContextParam);
    }

    /**
     * Builds a new ChartBeatDelegate on every call, reading the sign-in provider and ChartBeat
     * actions from CoreComponent at that moment; a null from either getter throws
     * NullPointerException via checkNotNullFromComponent.
     */
    public ChartBeatDelegate createChartBeatDelegate() {
      return new ChartBeatDelegate(Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider()), Preconditions.checkNotNullFromComponent(coreComponent.getChartBeatActions()));
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      // Wrapping CoreComponent getters in providers defers each getter until a factory first calls
      // get(), so nothing is fetched from the core while the graph is wired.
      this.articlePagerServiceProvider = new ArticlePagerServiceProvider(coreComponentParam);
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      this.optimizelyServiceProvider = new OptimizelyServiceProvider(coreComponentParam);
      this.refreshUseCaseProvider = new RefreshUseCaseProvider(coreComponentParam);
      // Within this method each statement consumes only providers assigned before it, so
      // statements can be reordered only if that order is kept; the tracking presenter, for
      // example, needs trackingServiceProvider already assigned.
      this.provideTrackingPresenterProvider = SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory.create(trackingServiceProvider);
      // This factory provider is unscoped: each get() builds a new NativeArticleViewModel and
      // calls all five dependency providers afresh.
      this.nativeArticleViewModelProvider = NativeArticleViewModel_Factory.create(articlePagerServiceProvider, trackingServiceProvider, optimizelyServiceProvider, refreshUseCaseProvider, provideTrackingPresenterProvider);
      this.providesArticleViewModelMapProvider = ViewModelModule_ProvidesArticleViewModelMapFactory.create(nativeArticleViewModelProvider);
      this.chartBeatProvider = new ChartBeatProvider(coreComponentParam);
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponentParam);
      this.monitoringServiceProvider = new MonitoringServiceProvider(coreComponentParam);
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.mediaPlayerFactoryProvider = new MediaPlayerFactoryProvider(coreComponentParam);
      // contextProvider and mediaPlayerFactoryProvider are used only by this mapper binding, which
      // in turn feeds only the app-core article view model.
      this.modelToAppCoreMapperProvider = ModelToAppCoreMapper_Factory.create(contextProvider, mediaPlayerFactoryProvider);
      // DispatcherProvider_Factory.create() takes no dependencies; a separate factory instance is
      // created here and again for the article loader view model.
      this.appCoreArticleViewModelProvider = AppCoreArticleViewModel_Factory.create(articlePagerServiceProvider, chartBeatProvider, preferencesRepositoryProvider, optimizelyServiceProvider, trackingServiceProvider, provideTrackingPresenterProvider, monitoringServiceProvider, DispatcherProvider_Factory.create(), refreshUseCaseProvider, modelToAppCoreMapperProvider);
      this.providesAppCoreArticleViewModelMapProvider = ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory.create(appCoreArticleViewModelProvider);
      this.cookieServiceProvider = new CookieServiceProvider(coreComponentParam);
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      // The network repository combines the core OkHttpClient with a response extractor from a
      // no-argument module factory; okHttpClientProvider has no other consumer.
      this.provideNetworkRepositoryProvider = RemoteResolverModule_ProvideNetworkRepositoryFactory.create(okHttpClientProvider, RemoteResolverModule_ProvideResponseExtractorFactory.create());
      this.deepLinkResolverUrlProvider = new DeepLinkResolverUrlProviderProvider(coreComponentParam);
      // The resolver chain runs URL builder, network repository, preferences and deep-link URL
      // provider into the remote repository, then into the resolve-link use case, which feeds only
      // the web view view model.
      this.provideRemoteRepositoryProvider = RemoteResolverModule_ProvideRemoteRepositoryFactory.create(RemoteResolverModule_ProvideUrlBuilderFactory.create(), provideNetworkRepositoryProvider, preferencesRepositoryProvider, deepLinkResolverUrlProvider);
      this.provideResolveLinkUseCaseProvider = RemoteResolverModule_ProvideResolveLinkUseCaseFactory.create(provideRemoteRepositoryProvider);
      this.ratingPromptServiceProvider = new RatingPromptServiceProvider(coreComponentParam);
      // This WebViewViewModel binding comes from the web browser module's ViewModelModule, while
      // its map wrapper below comes from the article module.
      this.providesWebViewViewModelProvider = ViewModelModule_ProvidesWebViewViewModelFactory.create(cookieServiceProvider, provideResolveLinkUseCaseProvider, ratingPromptServiceProvider, provideTrackingPresenterProvider);
      this.providesWebViewViewModelMapProvider = ViewModelModule_ProvidesWebViewViewModelMapFactory.create(providesWebViewViewModelProvider);
      // Assigned here but first consumed in initialize2, by the article loader view model.
      this.currentTimeProvider = new CurrentTimeProvider(coreComponentParam);
    }

    @SuppressWarnings("unchecked")
    public final void initialize2(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      this.articleLoaderViewModelProvider = ArticleLoaderViewModel_Factory.create(articlePagerServiceProvider, preferencesRepositoryProvider, ratingPromptServiceProvider, currentTimeProvider, monitoringServiceProvider, DispatcherProvider_Factory.create());
      this.providesArticleLoaderViewModelMapProvider = ViewModelModule_ProvidesArticleLoaderViewModelMapFactory.create(articleLoaderViewModelProvider);
      this.articlePagerViewModelProvider = ArticlePagerViewModel_Factory.create(articlePagerServiceProvider, trackingServiceProvider);
      this.providesArticlePagerViewModelMapProvider = ViewModelModule_ProvidesArticlePagerViewModelMapFactory.create(articlePagerViewModelProvider);
      // The builder size matches the five puts; each key is a view-model class and each value its
      // Provider<ViewModel> wrapper, so adding a view model needs a new wrapper provider, another
      // put and a larger size.
      this.viewModelProvidersMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5).put(NativeArticleViewModel.class, providesArticleViewModelMapProvider).put(AppCoreArticleViewModel.class, providesAppCoreArticleViewModelMapProvider).put(WebViewViewModel.class, providesWebViewViewModelMapProvider).put(ArticleLoaderViewModel.class, providesArticleLoaderViewModelMapProvider).put(ArticlePagerViewModel.class, providesArticlePagerViewModelMapProvider).build();
      // SingleCheck makes later get() calls reuse the ViewModelFactory once created, so the four
      // fragment factories below share it instead of each building its own.
      this.provideArticleViewModelFactoryProvider = SingleCheck.provider(ViewModelModule_ProvidesArticleViewModelFactoryFactory.create(viewModelProvidersMapProvider));
      this.articlePagerFragmentProvider = ArticlePagerFragment_Factory.create(provideArticleViewModelFactoryProvider);
      this.cellPluginsMapProvider = new CellPluginsMapProvider(coreComponentParam);
      // contentCellPluginsProvider is likewise reused once created, so the plugin map is read from
      // CoreComponent when ContentCellPlugins is first built.
      this.contentCellPluginsProvider = SingleCheck.provider(ContentCellPlugins_Factory.create(cellPluginsMapProvider));
      this.smpViewModelWrapperProvider = new SmpViewModelWrapperProvider(coreComponentParam);
      this.nativeArticlePageFragmentProvider = NativeArticlePageFragment_Factory.create(provideArticleViewModelFactoryProvider, contentCellPluginsProvider, chartBeatProvider, optimizelyServiceProvider, preferencesRepositoryProvider, smpViewModelWrapperProvider);
      // InstanceFactory returns the BottomNavContext given to the component on every get(); it is
      // the only binding using that constructor argument, and only the directions mapper factory
      // consumes it.
      this.bottomNavContextProvider = InstanceFactory.create(bottomNavContextParam);
      this.articleDirectionsMapperFactoryProvider = ArticleDirectionsMapperFactory_Factory.create(bottomNavContextProvider);
      this.articleNativeOrWebFragmentProvider = ArticleNativeOrWebFragment_Factory.create(provideArticleViewModelFactoryProvider, articleDirectionsMapperFactoryProvider);
      this.appCoreArticleFragmentProvider = AppCoreArticleFragment_Factory.create(provideArticleViewModelFactoryProvider);
      // The casts to raw Provider are needed because Provider<ArticlePagerFragment> is not a
      // Provider<Fragment> under Java's invariant generics; the map pairs each fragment class with
      // the provider that constructs it.
      this.fragmentProvidersMapProvider = MapProviderFactory.<Class<?>, Fragment>builder(4).put(ArticlePagerFragment.class, (Provider) articlePagerFragmentProvider).put(NativeArticlePageFragment.class, (Provider) nativeArticlePageFragmentProvider).put(ArticleNativeOrWebFragment.class, (Provider) articleNativeOrWebFragmentProvider).put(AppCoreArticleFragment.class, (Provider) appCoreArticleFragmentProvider).build();
      // The AppFragmentFactory is reused once created; injectArticleActivity is its only consumer
      // in this component.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(fragmentProvidersMapProvider));
    }

    /**
     * AppCoreArticleFragment gets its ViewModelFactory when appCoreArticleFragmentProvider builds
     * it, so there is nothing left to set here.
     */
    @Override
    public void inject(AppCoreArticleFragment appCoreArticleFragment) {
      // inject nothing into appCoreArticleFragment
    }

    /**
     * NativeArticlePageFragment receives its six dependencies when
     * nativeArticlePageFragmentProvider builds it.
     */
    @Override
    public void inject(NativeArticlePageFragment nativeArticlePageFragment) {
      // inject nothing into nativeArticlePageFragment
    }

    /**
     * ArticleNativeOrWebFragment receives its view-model factory and directions mapper factory
     * when its provider builds it.
     */
    @Override
    public void inject(ArticleNativeOrWebFragment articleNativeOrWebFragment) {
      // inject nothing into articleNativeOrWebFragment
    }

    @Override
    public void inject(ArticleActivity articleActivity) {
      // Delegates to injectArticleActivity, which also returns the instance; the interface method
      // itself returns nothing.
      injectArticleActivity(articleActivity);
    }

    public final ArticleActivity injectArticleActivity(ArticleActivity instance) {
      // Four members are set in this order: the fragment factory from the reused provider, a
      // freshly built delegate, then preferences and app info read straight from CoreComponent,
      // each throwing NullPointerException if the core returns null.
      ArticleActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      ArticleActivity_MembersInjector.injectChartBeatDelegate(instance, createChartBeatDelegate());
      // This bypasses preferencesRepositoryProvider but calls the same getPreferences() getter it
      // uses.
      ArticleActivity_MembersInjector.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()));
      ArticleActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    /**
     * Each nested provider below holds the CoreComponent and calls its getter on every get()
     * without caching, so it returns whatever the core hands out at that time;
     * checkNotNullFromComponent turns a null result into a NullPointerException.
     */
    public static final class ArticlePagerServiceProvider implements Provider<ArticlePagerService> {
      public final CoreComponent coreComponent;

      public ArticlePagerServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ArticlePagerService get() {
        // Consumed by four view-model bindings: native article, app-core article, article loader
        // and article pager.
        return Preconditions.checkNotNullFromComponent(coreComponent.getArticlePagerService());
      }
    }

    public static final class TrackingServiceProvider implements Provider<TrackingService> {
      public final CoreComponent coreComponent;

      public TrackingServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TrackingService get() {
        // Used by the tracking presenter and three view models, so building one view model can
        // call this getter more than once.
        return Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService());
      }
    }

    public static final class OptimizelyServiceProvider implements Provider<OptimizelyService> {
      public final CoreComponent coreComponent;

      public OptimizelyServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OptimizelyService get() {
        // Feeds the native and app-core article view models and the native article page fragment.
        return Preconditions.checkNotNullFromComponent(coreComponent.getOptimizelyService());
      }
    }

    public static final class RefreshUseCaseProvider implements Provider<RefreshUseCase> {
      public final CoreComponent coreComponent;

      public RefreshUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RefreshUseCase get() {
        // Only the native and app-core article view models take this use case.
        return Preconditions.checkNotNullFromComponent(coreComponent.getRefreshUseCase());
      }
    }

    public static final class ChartBeatProvider implements Provider<ChartBeat> {
      public final CoreComponent coreComponent;

      public ChartBeatProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ChartBeat get() {
        // Separate from the ChartBeat actions used by createChartBeatDelegate; this one goes to
        // the app-core view model and the native page fragment.
        return Preconditions.checkNotNullFromComponent(coreComponent.getChartBeat());
      }
    }

    public static final class PreferencesRepositoryProvider implements Provider<PreferencesRepository> {
      public final CoreComponent coreComponent;

      public PreferencesRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PreferencesRepository get() {
        // The core getter here is getPreferences, also called directly in injectArticleActivity.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPreferences());
      }
    }

    public static final class MonitoringServiceProvider implements Provider<MonitoringService> {
      public final CoreComponent coreComponent;

      public MonitoringServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MonitoringService get() {
        // Used by the app-core article and article loader view models.
        return Preconditions.checkNotNullFromComponent(coreComponent.getMonitoringService());
      }
    }

    public static final class ContextProvider implements Provider<Context> {
      public final CoreComponent coreComponent;

      public ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        // Consumed only by the ModelToAppCoreMapper binding, together with the media player
        // factory.
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
      }
    }

    public static final class MediaPlayerFactoryProvider implements Provider<MediaPlayerFactory> {
      public final CoreComponent coreComponent;

      public MediaPlayerFactoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MediaPlayerFactory get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getMediaPlayerFactory());
      }
    }

    public static final class CookieServiceProvider implements Provider<CookieService> {
      public final CoreComponent coreComponent;

      public CookieServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CookieService get() {
        // Its only consumer is the web view view model binding.
        return Preconditions.checkNotNullFromComponent(coreComponent.getCookieService());
      }
    }

    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      public final CoreComponent coreComponent;

      public OkHttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getOkHttpClient());
      }
    }

    public static final class DeepLinkResolverUrlProviderProvider implements Provider<DeepLinkResolverUrlProvider> {
      public final CoreComponent coreComponent;

      public DeepLinkResolverUrlProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public DeepLinkResolverUrlProvider get() {
        // Feeds only the remote repository binding.
        return Preconditions.checkNotNullFromComponent(coreComponent.getDeepLinkResolverUrlProvider());
      }
    }

    public static final class RatingPromptServiceProvider implements Provider<RatingPromptService> {
      public final CoreComponent coreComponent;

      public RatingPromptServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RatingPromptService get() {
        // Shared by the web view view model and the article loader view model.
        return Preconditions.checkNotNullFromComponent(coreComponent.getRatingPromptService());
      }
    }

    public static final class CurrentTimeProvider implements Provider<CurrentTime> {
      public final CoreComponent coreComponent;

      public CurrentTimeProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CurrentTime get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getCurrentTime());
      }
    }

    public static final class CellPluginsMapProvider implements Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> {
      public final CoreComponent coreComponent;

      public CellPluginsMapProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> get() {
        // Because contentCellPluginsProvider is reused once created, this getter is called when
        // ContentCellPlugins is first built and the map is handed over as returned.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPlugins());
      }
    }

    public static final class SmpViewModelWrapperProvider implements Provider<SMPViewModelWrapper> {
      public final CoreComponent coreComponent;

      public SmpViewModelWrapperProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SMPViewModelWrapper get() {
        // Its only consumer is the native article page fragment binding.
        return Preconditions.checkNotNullFromComponent(coreComponent.getSmpViewModelWrapper());
      }
    }
  }
}
