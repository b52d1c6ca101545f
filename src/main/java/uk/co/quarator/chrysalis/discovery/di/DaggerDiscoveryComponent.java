/*
 * Builds the object graph for the discovery screen on top of a CoreComponent. Factory.create
 * checks its two arguments and builds DiscoveryComponentImpl, whose constructor runs initialize
 * through initialize5 in order to fill one Dagger Provider field per binding. Nested Provider
 * classes read shared services lazily from the CoreComponent, and module factories combine them
 * into use cases and view models. Class-keyed maps feed four view-model factories and one
 * AppFragmentFactory. inject(DiscoveryActivity) hands the activity that fragment factory, a
 * freshly constructed DiscoveryViewModel and three core services.
 */
package uk.co.quarator.chrysalis.discovery.di;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

import okhttp3.OkHttpClient;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel;
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider;
import uk.co.quarator.android.editmytopics.network.NetworkService;
import uk.co.quarator.android.editmytopics.search.SearchProvider;
import uk.co.quarator.android.editmytopics.uas.UASService;
import uk.co.quarator.android.media.player.MediaPlayerFactory;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleLoaderViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticlePagerViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleViewModelFactoryFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesArticleViewModelMapFactory;
import uk.co.quarator.chrysalis.article.di.modules.ViewModelModule_ProvidesWebViewViewModelMapFactory;
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory;
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory_Factory;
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
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.cookies.CookieService;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.modules.AuthBBCHttpClientModule_ProvideBBCHttpClientFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideNetworkRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideRemoteRepositoryFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResolveLinkUseCaseFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideResponseExtractorFactory;
import uk.co.quarator.chrysalis.core.di.modules.RemoteResolverModule_ProvideUrlBuilderFactory;
import uk.co.quarator.chrysalis.core.di.modules.SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory;
import uk.co.quarator.chrysalis.core.feature.DeepLinkResolverUrlProvider;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase_Factory;
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.navigation.WebViewNavigator;
import uk.co.quarator.chrysalis.core.network.DispatcherProvider_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.core.service.ArticlePagerService;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.core.util.URIEncoder;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.discovery.di.modules.DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory;
import uk.co.quarator.chrysalis.discovery.di.modules.DiscoveryModule_ProvideGetEndpointUseCaseFactory;
import uk.co.quarator.chrysalis.discovery.di.modules.DiscoveryModule_ProvideOptimizelyFlagUseCaseFactory;
import uk.co.quarator.chrysalis.discovery.di.modules.DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity_MembersInjector;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragment;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragment_Factory;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel_Factory;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileFragment;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileFragment_Factory;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfilePresenter;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfilePresenter_Factory;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter_Factory;
import uk.co.quarator.chrysalis.discovery.usecase.OptimizelyFlagUseCase;
import uk.co.quarator.chrysalis.index.di.IndexNavigationModule_ProvidesDestinationMapperFactory;
import uk.co.quarator.chrysalis.index.ui.IndexFragment;
import uk.co.quarator.chrysalis.index.ui.IndexFragment_Factory;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel_Factory;
import uk.co.quarator.chrysalis.listenscreen.ListenViewModel;
import uk.co.quarator.chrysalis.listenscreen.ListenViewModel_Factory;
import uk.co.quarator.chrysalis.listenscreen.di.modules.ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.FollowsManagerModule_ProvidesFollowManagerFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideCombineDataSourceServiceFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideFollowProviderFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideFollowTopicsContentProviderFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideFollowsStateManagerFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideMyNewsUseCaseFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideNetworkServiceFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideResourcesFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideSearchProviderFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideTopicsCarouselTrackingFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule_ProvideUASServiceFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsNavigationModule_ProvidesDestinationMapperFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.UASClientModule_ProvideUASClientFactory;
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider;
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel_Factory;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment_Factory;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel_Factory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.chrysalis.popularsscreen.PopularViewModel;
import uk.co.quarator.chrysalis.popularsscreen.PopularViewModel_Factory;
import uk.co.quarator.chrysalis.popularsscreen.di.PopularNavigationModule_ProvidesPopularDestinationMapperFactory;
import uk.co.quarator.chrysalis.search.di.IntegratedSearchNavigationModule_ProvideDirectionMapperFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideExtractorFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideNetworkRepositoryFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvidePagingConfigFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideSearchConfigUseCaseFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideSearchInteractorFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideSearchNetworkServiceFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideSearchRepositoryFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvideSearchTopicsProviderFactory;
import uk.co.quarator.chrysalis.search.di.SearchModule_ProvidesIsTabletFactory;
import uk.co.quarator.chrysalis.search.di.SearchNavigationModule_ProvideDirectionMapperFactory;
import uk.co.quarator.chrysalis.search.di.ViewModelModule_BindSearchViewModelFactory;
import uk.co.quarator.chrysalis.search.di.ViewModelModule_ProvidesSearchViewModelFactoryFactory;
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchRepository;
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;
import uk.co.quarator.chrysalis.search.network.SearchNetworkService;
import uk.co.quarator.chrysalis.search.ui.IntegratedSearchFragment;
import uk.co.quarator.chrysalis.search.ui.IntegratedSearchFragment_Factory;
import uk.co.quarator.chrysalis.search.ui.SearchFragment;
import uk.co.quarator.chrysalis.search.ui.SearchFragment_Factory;
import uk.co.quarator.chrysalis.search.ui.SearchViewModel;
import uk.co.quarator.chrysalis.search.ui.SearchViewModel_Factory;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler;
import uk.co.quarator.chrysalis.topicsscreen.TopicsViewModel;
import uk.co.quarator.chrysalis.topicsscreen.TopicsViewModel_Factory;
import uk.co.quarator.chrysalis.topicsscreen.di.TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory;
import uk.co.quarator.chrysalis.videosscreen.VideosViewModel;
import uk.co.quarator.chrysalis.videosscreen.VideosViewModel_Factory;
import uk.co.quarator.chrysalis.videosscreen.di.VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesViewModelMapFactory;
import uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesWebViewViewModelFactory;
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment;
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment_Factory;
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewViewModel;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper;
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper_Factory;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.plugin.ui.StringResolver;
import uk.co.quarator.rubik.rubiktime.CurrentTime;
import uk.co.quarator.uas.UASClient;
import uk.co.quarator.uas.follows.FollowsManager;

/**
 * Entry point that holds only the static factory(); the graph itself lives in
 * DiscoveryComponentImpl.
 */
@DaggerGenerated
public final class DaggerDiscoveryComponent {
  /**
   * Each call returns a new Factory, which holds no state, so components differ only by the
   * arguments later passed to create.
   */
  public static DiscoveryComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Builds components without caching them. Every create call yields a separate
   * DiscoveryComponentImpl with its own providers and its own SingleCheck and DoubleCheck caches.
   * An object cached in one component is therefore never shared with another.
   */
  public static final class Factory implements DiscoveryComponent.Factory {
    public Factory() {
    }

    @Override
    public DiscoveryComponent create(CoreComponent coreComponent, BottomNavContext context) {
      // Both arguments are checked here because the core-backed providers call coreComponent
      // inside get(), and the helper methods read the stored context, long after this call
      // returns. Without these checks a null would only surface at the first use.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(context);
      return new DiscoveryComponentImpl(coreComponent, context);
    }
  }

  /**
   * Holds the whole graph for one discovery host. The Provider fields are public and non-final
   * because the initialize methods assign them, not field initialisers. Within this class only the
   * SingleCheck and DoubleCheck wrappers cache a result; every other provider is asked afresh on
   * each get().
   */
  public static final class DiscoveryComponentImpl implements DiscoveryComponent {
    /**
     * Supplies Context to the HTTP client, MyNewsUseCase, Resources, search config, the tablet
     * flag, search topics and ModelToAppCoreMapper bindings.
     */
    public Provider<Context> provideContextProvider;

    /**
     * General OkHttpClient, which backs provideBBCHttpClientProvider and the remote-resolver
     * network repository; search results use provideNoCacheTelemetryEnabledClientProvider instead.
     */
    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Shared HTTP client input for the My News network service, the follow provider, the UAS
     * client, the My News search provider, search topics and the search network service.
     */
    public Provider<BBCHttpClient> provideBBCHttpClientProvider;

    /**
     * Network service built on the shared HTTP client; only provideFollowTopicsContentProvider
     * consumes it.
     */
    public Provider<NetworkService> provideNetworkServiceProvider;

    public Provider<OptimizelyService> provideOptimizelyServiceProvider;

    public Provider<AppConfigUseCase> provideAppConfigUseCaseProvider;

    public Provider<FollowedTopicsContentProvider> provideFollowTopicsContentProvider;

    public Provider<MyNewsUseCase> provideMyNewsUseCaseProvider;

    public Provider<RxJavaScheduler> provideRxJavaSchedulerProvider;

    /**
     * Wraps the BottomNavContext passed to create, so every get() returns that same object. It
     * parameterises the My News, discovery, index, search, integrated-search and article
     * directions mappers.
     */
    public Provider<BottomNavContext> contextProvider;

    public Provider<DirectionsMapper> providesDestinationMapperProvider;

    public Provider<TrackingService> provideTrackingServiceProvider;

    public Provider<EditMyTopicsFollowProvider> provideFollowProvider;

    public Provider<PreferencesRepository> providePreferencesRepositoryProvider;

    /**
     * Used twice: as an input to myNewsViewModelProvider, and as the source for the
     * MyTopicsCarouselViewModel.class map entry.
     */
    public Provider<MyTopicsCarouselViewModel> myTopicsCarouselViewModelProvider;

    public Provider<MyNewsViewModel> myNewsViewModelProvider;

    /**
     * Map-entry wrapper around myNewsViewModelProvider, typed as ViewModel so that it fits the
     * class-keyed map built in initialize3.
     */
    public Provider<ViewModel> providesMyNewsViewModelMapProvider;

    public Provider<UASClient> provideUASClientProvider;

    /**
     * FollowsManager built from app config and the UAS client; it feeds both the UAS service and
     * IndexViewModel.
     */
    public Provider<FollowsManager> providesFollowManagerProvider;

    public Provider<UASService> provideUASServiceProvider;

    public Provider<SearchProvider> provideSearchProvider;

    public Provider<Resources> provideResourcesProvider;

    public Provider<EditMyTopicsViewModel> providesEditMyTopicsViewModelProvider;

    public Provider<ViewModel> providesEditMyTopicsViewModelMapProvider;

    public Provider<ViewModel> providesMyTopicsCarouselViewModelMapProvider;

    /**
     * Used only by discoveryViewModelProvider; the other feed view models load content through
     * provideFetchRubikContentUseCaseProvider.
     */
    public Provider<FetchAppCoreContentUseCase> fetchAppCoreContentUseCaseProvider;

    public Provider<DirectionsMapper> providesDiscoveryDestinationMapperProvider;

    public Provider<SignInProvider> provideSignInProvider;

    public Provider<AppFlavour> provideAppFlavourProvider;

    public Provider<GetEndpointUseCase> provideGetEndpointUseCaseProvider;

    public Provider<AppInfo> provideAppInfoProvider;

    public Provider<CheckCompatibilityUseCase> provideCheckCompatibilityUseCaseProvider;

    /**
     * Passed to five view-model factories: discovery, listen, videos, topics and popular.
     * IndexViewModel does not take it.
     */
    public Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider;

    public Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider;

    public Provider<CurrentTime> provideCurrentTimeProvider;

    public Provider<RefreshUseCase> provideRefreshUseCaseProvider;

    public Provider<RatingPromptService> provideRatingPromptServiceProvider;

    public Provider<MediaPlayerFactory> provideMediaPlayerFactoryProvider;

    public Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider;

    public Provider<MonitoringService> provideMonitoringServiceProvider;

    /**
     * Flag use case built from preferences, the core service behind
     * provideOptimizelyServiceProvider and monitoring; only DiscoveryViewModel consumes it.
     */
    public Provider<OptimizelyFlagUseCase> provideOptimizelyFlagUseCaseProvider;

    public Provider<StringResolver> provideStringResolverProvider;

    public Provider<DiscoveryViewModel> discoveryViewModelProvider;

    public Provider<FetchRubikContentUseCase> provideFetchRubikContentUseCaseProvider;

    public Provider<ListenViewModel> listenViewModelProvider;

    public Provider<VideosViewModel> videosViewModelProvider;

    public Provider<TopicsViewModel> topicsViewModelProvider;

    public Provider<PopularViewModel> popularViewModelProvider;

    public Provider<DirectionsMapper> providesIndexDestinationMapperProvider;

    public Provider<IndexViewModel> indexViewModelProvider;

    /**
     * Raw-typed provider of the nine-entry map from view-model class to provider. The raw type
     * lets differently typed entry providers be inserted with casts.
     */
    public Provider mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Wrapped in SingleCheck, so DiscoveryFragment, MyNewsFragment and IndexFragment in one
     * component all receive the same ViewModelFactory.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public Provider<DiscoveryFragment> discoveryFragmentProvider;

    public Provider<SearchConfigUseCase> provideSearchConfigUseCaseProvider;

    public Provider<OkHttpClient> provideNoCacheTelemetryEnabledClientProvider;

    /**
     * Search-side repository of RawSearchResponse, built on the no-cache client and the search
     * extractor.
     */
    public Provider<Repository<String, FetchOptions, RawSearchResponse>> providesNetworkRepositoryProvider;

    /**
     * Wrapped in DoubleCheck. It is computed from Context on the first get() and then reused by
     * the search repository and SearchFragment.
     */
    public Provider<SearchModule.SearchIsTablet> providesIsTabletProvider;

    /**
     * Remote-resolver repository of BaseResponse, built on the general OkHttpClient. It feeds only
     * provideRemoteRepositoryProvider.
     */
    public Provider<Repository<String, FetchOptions, BaseResponse>> provideNetworkRepositoryProvider;

    public Provider<DeepLinkResolverUrlProvider> provideDeepLinkResolverUrlProvider;

    /**
     * Remote repository shared by the search repository and provideResolveLinkUseCaseProvider.
     */
    public Provider<RemoteRepository> provideRemoteRepositoryProvider;

    public Provider<SearchRepository> providesSearchRepositoryProvider;

    public Provider<URIEncoder> provideURIEncoderProvider;

    /**
     * Search interactor that combines search config, the search repository and the URI encoder;
     * only SearchViewModel consumes it.
     */
    public Provider<ArticleSearchUseCase> providesSearchInteractorProvider;

    public Provider<SearchTopicsListProvider> provideSearchTopicsProvider;

    public Provider<SearchNetworkService> provideSearchNetworkServiceProvider;

    /**
     * Link-resolution use case over the remote repository. SearchViewModel and the web view model
     * both use it.
     */
    public Provider<ResolveLinkUseCase> provideResolveLinkUseCaseProvider;

    public Provider<SearchViewModel> searchViewModelProvider;

    /**
     * SearchViewModel rebound as a ViewModel for the single-entry search map.
     */
    public Provider<ViewModel> provideSearchViewModelProvider;

    /**
     * Single-entry map that holds only SearchViewModel, so the search ViewModelFactory receives
     * just that class.
     */
    public Provider searchViewModelMapProvider;

    /**
     * Wrapped in SingleCheck and shared by SearchFragment and IntegratedSearchFragment in place of
     * viewModelFactoryProvider.
     */
    public Provider<ViewModelFactory> providesSearchViewModelFactoryProvider;

    /**
     * Tracking presenter over the tracking service. The search fragments and the native, app-core
     * and web view article view models reuse it.
     */
    public Provider<SearchTrackingPresenter> provideTrackingPresenterProvider;

    /**
     * DirectionsMapper for SearchFragment only.
     */
    public Provider<DirectionsMapper> provideDirectionMapperProvider;

    public Provider<SearchFragment> searchFragmentProvider;

    /**
     * Second search DirectionsMapper, built by the integrated-search navigation module. Only
     * IntegratedSearchFragment uses it.
     */
    public Provider<DirectionsMapper> provideDirectionMapperProvider2;

    public Provider<IntegratedSearchFragment> integratedSearchFragmentProvider;

    public Provider<ProfilePresenter> providePresenterProvider;

    public Provider<ProfileRouter> provideRouterProvider;

    public Provider<CookieService> provideCookieServiceProvider;

    public Provider<ProfileFragment> profileFragmentProvider;

    /**
     * Raw-typed provider of the core map from Content class to CellPlugin provider, read through
     * PluginsProvider.
     */
    public Provider pluginsProvider;

    /**
     * Wrapped in SingleCheck, so MyNewsFragment, NativeArticlePageFragment and IndexFragment share
     * one ContentCellPlugins per component.
     */
    public Provider<ContentCellPlugins> contentCellPluginsProvider;

    public Provider<MyNewsFragment> myNewsFragmentProvider;

    /**
     * Article pager service from core. Four of the five article view models consume it.
     */
    public Provider<ArticlePagerService> articlePagerServiceProvider;

    public Provider<NativeArticleViewModel> nativeArticleViewModelProvider;

    public Provider<ViewModel> providesArticleViewModelMapProvider;

    public Provider<ChartBeat> provideChartBeatProvider;

    public Provider<AppCoreArticleViewModel> appCoreArticleViewModelProvider;

    public Provider<ViewModel> providesAppCoreArticleViewModelMapProvider;

    /**
     * Single WebViewViewModel provider, rewrapped for both the article map and the web browser
     * map.
     */
    public Provider<WebViewViewModel> provideWebViewViewModelProvider;

    public Provider<ViewModel> providesWebViewViewModelMapProvider;

    public Provider<ArticleLoaderViewModel> articleLoaderViewModelProvider;

    public Provider<ViewModel> providesArticleLoaderViewModelMapProvider;

    public Provider<ArticlePagerViewModel> articlePagerViewModelProvider;

    public Provider<ViewModel> providesArticlePagerViewModelMapProvider;

    /**
     * Raw-typed five-entry map of article view models; its raw type accepts the cast entry
     * providers.
     */
    public Provider articleViewModelMapProvider;

    /**
     * Wrapped in SingleCheck and shared by the article pager, native article, app-core article and
     * native-or-web fragments.
     */
    public Provider<ViewModelFactory> provideArticleViewModelFactoryProvider;

    public Provider<ArticlePagerFragment> articlePagerFragmentProvider;

    public Provider<SMPViewModelWrapper> provideSMPViewModelWrapperProvider;

    public Provider<NativeArticlePageFragment> nativeArticlePageFragmentProvider;

    public Provider<AppCoreArticleFragment> appCoreArticleFragmentProvider;

    public Provider<IndexFragment> indexFragmentProvider;

    /**
     * Web browser module's own map wrapper around provideWebViewViewModelProvider, separate from
     * providesWebViewViewModelMapProvider.
     */
    public Provider<ViewModel> webViewViewModelMapProvider;

    /**
     * Single-entry map that holds only WebViewViewModel, used by the web browser's view-model
     * factory.
     */
    public Provider webBrowserViewModelMapProvider;

    /**
     * Wrapped in SingleCheck; only WebBrowserFragment receives it.
     */
    public Provider<ViewModelFactory> webBrowserViewModelFactoryProvider;

    public Provider<WebViewNavigator> provideWebViewNavigatorProvider;

    public Provider<WebBrowserFragment> webBrowserFragmentProvider;

    /**
     * Article directions mapper factory built from the BottomNavContext; only
     * ArticleNativeOrWebFragment uses it.
     */
    public Provider<ArticleDirectionsMapperFactory> articleDirectionsMapperFactoryProvider;

    public Provider<ArticleNativeOrWebFragment> articleNativeOrWebFragmentProvider;

    /**
     * Raw-typed eleven-entry map from fragment class to fragment provider, consumed by
     * AppFragmentFactory.
     */
    public Provider mapOfClassOfAndProviderOfFragmentProvider;

    /**
     * Wrapped in SingleCheck, so repeated inject calls on one component hand out the same
     * AppFragmentFactory.
     */
    public Provider<AppFragmentFactory> appFragmentFactoryProvider;

    public final DiscoveryComponentImpl discoveryComponentImpl = this;

    /**
     * Kept so that the direct-construction helpers, such as buildFeedUrlUseCase and
     * discoveryViewModel, can read core services on demand.
     */
    public final CoreComponent coreComponent;

    /**
     * Read directly by discoveryDirectionsMapper(); the provider graph reaches the same object
     * through contextProvider.
     */
    public final BottomNavContext context;

    public DiscoveryComponentImpl(CoreComponent coreComponent, BottomNavContext contextParam) {
      this.coreComponent = coreComponent;
      this.context = contextParam;
      // The five initialize steps must run in this order, because each reads provider fields that
      // earlier steps assign. For example, initialize2 reads contextProvider and
      // provideAppConfigUseCaseProvider from initialize, and initialize5 reads fragment providers
      // from initialize3 and initialize4. Java passes a field's current value at each call, so
      // running a step too early would hand null into the factories.
      initialize(coreComponent, contextParam);
      initialize2(coreComponent, contextParam);
      initialize3(coreComponent, contextParam);
      initialize4(coreComponent, contextParam);
      initialize5(coreComponent, contextParam);
    }

    /**
     * Builds a new BuildFeedUrlUseCase from core getters and the getEndpointUseCase and
     * checkCompatibilityUseCase helpers, using the same four inputs as
     * buildFeedUrlUseCaseProvider. Only discoveryViewModel() calls it. Any core getter that
     * returns null throws NullPointerException here.
     */
    public BuildFeedUrlUseCase buildFeedUrlUseCase() {
      return new BuildFeedUrlUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider()), getEndpointUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), checkCompatibilityUseCase());
    }

    /**
     * Fills five members of an existing activity and returns that same instance. The fragment
     * factory comes from the SingleCheck provider, so it is shared across calls on this component.
     * The DiscoveryViewModel, by contrast, is constructed anew by discoveryViewModel() on every
     * call, and is never an object that discoveryViewModelProvider produces for the map entry.
     */
    public final DiscoveryActivity injectDiscoveryActivity(DiscoveryActivity instance) {
      DiscoveryActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      DiscoveryActivity_MembersInjector.injectViewModel(instance, discoveryViewModel());
      // AppInfo, SignInProvider and preferences come straight from the core getters, each with the
      // non-null component check, not through the provider fields.
      DiscoveryActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      DiscoveryActivity_MembersInjector.injectSignInProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider()));
      DiscoveryActivity_MembersInjector.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()));
      return instance;
    }

    // My News screen, topics carousel and edit-my-topics bindings.
    public final void initialize(CoreComponent coreComponent, BottomNavContext contextParam) {
      // The core-backed providers are created first because the module factories that follow
      // receive these field values at creation time. Those providers query the core component only
      // inside get(), so a missing core service fails at first use, not during construction.
      this.provideContextProvider = new ContextProvider(coreComponent);
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponent);
      this.provideBBCHttpClientProvider = AuthBBCHttpClientModule_ProvideBBCHttpClientFactory.create(provideContextProvider, okHttpClientProvider);
      this.provideNetworkServiceProvider = MyNewsModule_ProvideNetworkServiceFactory.create(provideBBCHttpClientProvider);
      this.provideOptimizelyServiceProvider = new OptimizelyServiceProvider(coreComponent);
      this.provideAppConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponent);
      // The follow-topics content source combines the network service,
      // provideOptimizelyServiceProvider and app config; MyNewsUseCase then adds Context on top of
      // it.
      this.provideFollowTopicsContentProvider = MyNewsModule_ProvideFollowTopicsContentProviderFactory.create(provideNetworkServiceProvider, provideOptimizelyServiceProvider, provideAppConfigUseCaseProvider);
      this.provideMyNewsUseCaseProvider = MyNewsModule_ProvideMyNewsUseCaseFactory.create(provideFollowTopicsContentProvider, provideContextProvider);
      this.provideRxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponent);
      // InstanceFactory lets the already checked contextParam be passed wherever a Provider is
      // expected, and every get() returns that same object.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.providesDestinationMapperProvider = MyNewsNavigationModule_ProvidesDestinationMapperFactory.create(contextProvider);
      this.provideTrackingServiceProvider = new TrackingServiceProvider(coreComponent);
      this.provideFollowProvider = MyNewsModule_ProvideFollowProviderFactory.create(provideBBCHttpClientProvider, provideAppConfigUseCaseProvider);
      this.providePreferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponent);
      // The zero-argument module factories for data-loading state and carousel tracking are
      // created inline and not stored, so nothing else in this component reuses them.
      this.myTopicsCarouselViewModelProvider = MyTopicsCarouselViewModel_Factory.create(provideFollowProvider, MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory.create(), providesDestinationMapperProvider, MyNewsModule_ProvideTopicsCarouselTrackingFactory.create(), providePreferencesRepositoryProvider, provideOptimizelyServiceProvider);
      // MyNewsViewModel shares myTopicsCarouselViewModelProvider with the carousel map entry,
      // alongside the use case, scheduler, directions mapper, tracking and
      // provideOptimizelyServiceProvider.
      this.myNewsViewModelProvider = MyNewsViewModel_Factory.create(provideMyNewsUseCaseProvider, provideRxJavaSchedulerProvider, providesDestinationMapperProvider, provideTrackingServiceProvider, provideOptimizelyServiceProvider, myTopicsCarouselViewModelProvider);
      // Rewraps the typed provider as Provider<ViewModel> so that it fits the class-keyed map
      // assembled in initialize3.
      this.providesMyNewsViewModelMapProvider = MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory.create(myNewsViewModelProvider);
      // The follow chain runs from the UAS client, built from the HTTP client and app config, to
      // FollowsManager and then to the UAS service. providesFollowManagerProvider is also reused
      // by IndexViewModel in initialize2.
      this.provideUASClientProvider = UASClientModule_ProvideUASClientFactory.create(provideBBCHttpClientProvider, provideAppConfigUseCaseProvider);
      this.providesFollowManagerProvider = FollowsManagerModule_ProvidesFollowManagerFactory.create(provideAppConfigUseCaseProvider, provideUASClientProvider);
      this.provideUASServiceProvider = MyNewsModule_ProvideUASServiceFactory.create(providesFollowManagerProvider);
      this.provideSearchProvider = MyNewsModule_ProvideSearchProviderFactory.create(provideBBCHttpClientProvider, provideAppConfigUseCaseProvider);
      this.provideResourcesProvider = MyNewsModule_ProvideResourcesFactory.create(provideContextProvider);
      // EditMyTopicsViewModel combines follows, the UAS service, the search provider and Resources
      // with three zero-argument module factories created inline.
      this.providesEditMyTopicsViewModelProvider = MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory.create(provideFollowProvider, provideUASServiceProvider, MyNewsModule_ProvideFollowsStateManagerFactory.create(), provideSearchProvider, MyNewsModule_ProvideCombineDataSourceServiceFactory.create(), MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory.create(), provideResourcesProvider);
      this.providesEditMyTopicsViewModelMapProvider = MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory.create(providesEditMyTopicsViewModelProvider);
      // The carousel view model gets its own map entry, so the shared ViewModelFactory can supply
      // it directly as well as feeding it into MyNewsViewModel's factory.
      this.providesMyTopicsCarouselViewModelMapProvider = MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory.create(myTopicsCarouselViewModelProvider);
    }

    /**
     * Calls the module's provide method directly with app config, AppInfo and preferences read
     * from core. A null from any of them throws NullPointerException before the module runs. Only
     * buildFeedUrlUseCase() uses it.
     */
    public CheckCompatibilityUseCase checkCompatibilityUseCase() {
      return DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory.provideCheckCompatibilityUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getAppConfigUseCase()), Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()), Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()));
    }

    // Discovery, listen, videos, topics, popular and index view model bindings.
    public final void initialize2(CoreComponent coreComponent, BottomNavContext contextParam) {
      // This step relies on fields set in initialize: contextProvider,
      // provideAppConfigUseCaseProvider, providePreferencesRepositoryProvider,
      // provideRxJavaSchedulerProvider, provideTrackingServiceProvider,
      // provideOptimizelyServiceProvider and providesFollowManagerProvider. It must therefore
      // follow that step.
      this.fetchAppCoreContentUseCaseProvider = new FetchAppCoreContentUseCaseProvider(coreComponent);
      this.providesDiscoveryDestinationMapperProvider = DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory.create(contextProvider);
      this.provideSignInProvider = new SignInProviderProvider(coreComponent);
      this.provideAppFlavourProvider = new AppFlavourProvider(coreComponent);
      // The endpoint and compatibility providers use the same three inputs as getEndpointUseCase()
      // and checkCompatibilityUseCase(). As a result, feed URL use cases built through providers
      // and built directly receive equivalent dependencies.
      this.provideGetEndpointUseCaseProvider = DiscoveryModule_ProvideGetEndpointUseCaseFactory.create(provideAppConfigUseCaseProvider, provideAppFlavourProvider, providePreferencesRepositoryProvider);
      this.provideAppInfoProvider = new AppInfoProvider(coreComponent);
      this.provideCheckCompatibilityUseCaseProvider = DiscoveryModule_ProvideCheckCompatibilityUseCaseFactory.create(provideAppConfigUseCaseProvider, provideAppInfoProvider, providePreferencesRepositoryProvider);
      this.buildFeedUrlUseCaseProvider = BuildFeedUrlUseCase_Factory.create(provideSignInProvider, provideGetEndpointUseCaseProvider, providePreferencesRepositoryProvider, provideCheckCompatibilityUseCaseProvider);
      this.offlineSyncJobSchedulerProvider = new OfflineSyncJobSchedulerProvider(coreComponent);
      this.provideCurrentTimeProvider = new CurrentTimeProvider(coreComponent);
      this.provideRefreshUseCaseProvider = new RefreshUseCaseProvider(coreComponent);
      this.provideRatingPromptServiceProvider = new RatingPromptServiceProvider(coreComponent);
      this.provideMediaPlayerFactoryProvider = new MediaPlayerFactoryProvider(coreComponent);
      // ModelToAppCoreMapper needs Context and the media player factory. AppCoreArticleViewModel
      // reuses this same provider in initialize4.
      this.modelToAppCoreMapperProvider = ModelToAppCoreMapper_Factory.create(provideContextProvider, provideMediaPlayerFactoryProvider);
      this.provideMonitoringServiceProvider = new MonitoringServiceProvider(coreComponent);
      this.provideOptimizelyFlagUseCaseProvider = DiscoveryModule_ProvideOptimizelyFlagUseCaseFactory.create(providePreferencesRepositoryProvider, provideOptimizelyServiceProvider, provideMonitoringServiceProvider);
      this.provideStringResolverProvider = new StringResolverProvider(coreComponent);
      // Fourteen dependencies, in the order the DiscoveryViewModel constructor takes them.
      // discoveryViewModel() passes the same values in the same order, so a change to the
      // constructor needs both places updated.
      this.discoveryViewModelProvider = DiscoveryViewModel_Factory.create(fetchAppCoreContentUseCaseProvider, provideRxJavaSchedulerProvider, providesDiscoveryDestinationMapperProvider, provideTrackingServiceProvider, (Provider) buildFeedUrlUseCaseProvider, provideOptimizelyServiceProvider, offlineSyncJobSchedulerProvider, provideCurrentTimeProvider, provideRefreshUseCaseProvider, provideRatingPromptServiceProvider, providePreferencesRepositoryProvider, modelToAppCoreMapperProvider, provideOptimizelyFlagUseCaseProvider, provideStringResolverProvider);
      this.provideFetchRubikContentUseCaseProvider = new FetchRubikContentUseCaseProvider(coreComponent);
      // Listen, videos, topics and popular all load through
      // provideFetchRubikContentUseCaseProvider and take directions mappers from zero-argument
      // module factories. DiscoveryViewModel and IndexViewModel differ: their mappers take the
      // BottomNavContext.
      this.listenViewModelProvider = ListenViewModel_Factory.create(provideFetchRubikContentUseCaseProvider, provideRxJavaSchedulerProvider, (Provider) buildFeedUrlUseCaseProvider, ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory.create(), provideTrackingServiceProvider);
      // Videos, topics and popular also take the current time and refresh inputs; listen takes
      // neither.
      this.videosViewModelProvider = VideosViewModel_Factory.create(provideFetchRubikContentUseCaseProvider, provideRxJavaSchedulerProvider, (Provider) buildFeedUrlUseCaseProvider, VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory.create(), provideTrackingServiceProvider, provideCurrentTimeProvider, provideRefreshUseCaseProvider);
      // Argument order differs between these factories. Topics and popular place the directions
      // mapper before buildFeedUrlUseCaseProvider, while listen and videos place it after.
      this.topicsViewModelProvider = TopicsViewModel_Factory.create(provideFetchRubikContentUseCaseProvider, provideRxJavaSchedulerProvider, TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory.create(), (Provider) buildFeedUrlUseCaseProvider, provideTrackingServiceProvider, provideCurrentTimeProvider, provideRefreshUseCaseProvider);
      this.popularViewModelProvider = PopularViewModel_Factory.create(provideFetchRubikContentUseCaseProvider, provideRxJavaSchedulerProvider, PopularNavigationModule_ProvidesPopularDestinationMapperFactory.create(), (Provider) buildFeedUrlUseCaseProvider, provideTrackingServiceProvider, provideCurrentTimeProvider, provideRefreshUseCaseProvider);
      this.providesIndexDestinationMapperProvider = IndexNavigationModule_ProvidesDestinationMapperFactory.create(contextProvider);
      // IndexViewModel reads follows through providesFollowManagerProvider and takes no feed URL
      // use case.
      this.indexViewModelProvider = IndexViewModel_Factory.create(provideFetchRubikContentUseCaseProvider, provideRxJavaSchedulerProvider, providesIndexDestinationMapperProvider, provideTrackingServiceProvider, providesFollowManagerProvider);
    }

    /**
     * Builds a new DiscoveryViewModel on every call, straight from core getters and the direct
     * helpers, without going through discoveryViewModelProvider; only injectDiscoveryActivity
     * calls it. getScheduler() supplies the OfflineSyncJobScheduler argument, the same call
     * OfflineSyncJobSchedulerProvider makes. Each getter is null-checked, so a missing service
     * aborts the whole construction with NullPointerException.
     */
    public DiscoveryViewModel discoveryViewModel() {
      return new DiscoveryViewModel(Preconditions.checkNotNullFromComponent(coreComponent.getFetchAppCoreContentUseCase()), Preconditions.checkNotNullFromComponent(coreComponent.getRxJavaScheduler()), discoveryDirectionsMapper(), Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService()), buildFeedUrlUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.getOptimizelyService()), Preconditions.checkNotNullFromComponent(coreComponent.getScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getCurrentTime()), Preconditions.checkNotNullFromComponent(coreComponent.getRefreshUseCase()), Preconditions.checkNotNullFromComponent(coreComponent.getRatingPromptService()), Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), modelToAppCoreMapper(), optimizelyFlagUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.getStringResolver()));
    }

    // Shared view model factory, discovery fragment and search bindings.
    public final void initialize3(CoreComponent coreComponent, BottomNavContext contextParam) {
      // Maps nine view-model classes to their providers; the builder's argument is the expected
      // entry count. The three My News entries go in through ViewModel-typed wrappers, and the
      // rest through their typed providers cast to raw Provider. SearchViewModel and the article
      // view models are kept in separate maps, so viewModelFactoryProvider receives only the
      // classes listed here.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(9)
      .put(MyNewsViewModel.class, (Provider) providesMyNewsViewModelMapProvider)
      .put(EditMyTopicsViewModel.class, (Provider) providesEditMyTopicsViewModelMapProvider)
      .put(MyTopicsCarouselViewModel.class, (Provider) providesMyTopicsCarouselViewModelMapProvider)
      .put(DiscoveryViewModel.class, (Provider) discoveryViewModelProvider)
      .put(ListenViewModel.class, (Provider) listenViewModelProvider)
      .put(VideosViewModel.class, (Provider) videosViewModelProvider)
      .put(TopicsViewModel.class, (Provider) topicsViewModelProvider)
      .put(PopularViewModel.class, (Provider) popularViewModelProvider)
      .put(IndexViewModel.class, (Provider) indexViewModelProvider)
      .build();
      // SingleCheck caches the first result without synchronisation, so concurrent first calls
      // could create more than one ViewModelFactory. Compare the DoubleCheck around the tablet
      // flag.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // DiscoveryFragment receives the shared view-model factory together with tracking and
      // sign-in.
      this.discoveryFragmentProvider = DiscoveryFragment_Factory.create(viewModelFactoryProvider, provideTrackingServiceProvider, provideSignInProvider);
      // The search chain starts here: config and repository feed the interactor, which then feeds
      // SearchViewModel together with topics, the network service and link resolution.
      this.provideSearchConfigUseCaseProvider = SearchModule_ProvideSearchConfigUseCaseFactory.create(provideAppConfigUseCaseProvider, provideContextProvider);
      this.provideNoCacheTelemetryEnabledClientProvider = new NoCacheOkHttpClientProvider(coreComponent);
      // Search requests use the no-cache client and the search extractor. This keeps them apart
      // from the remote-resolver repository below, which uses the general OkHttpClient.
      this.providesNetworkRepositoryProvider = SearchModule_ProvideNetworkRepositoryFactory.create(provideNoCacheTelemetryEnabledClientProvider, SearchModule_ProvideExtractorFactory.create());
      // DoubleCheck computes the tablet flag once per component, under a lock, and reuses it
      // afterwards. Because the flag depends on Context, it reflects the Context returned at first
      // use.
      this.providesIsTabletProvider = DoubleCheck.provider(SearchModule_ProvidesIsTabletFactory.create(provideContextProvider));
      this.provideNetworkRepositoryProvider = RemoteResolverModule_ProvideNetworkRepositoryFactory.create(okHttpClientProvider, RemoteResolverModule_ProvideResponseExtractorFactory.create());
      this.provideDeepLinkResolverUrlProvider = new DeepLinkResolverUrlProviderProvider(coreComponent);
      // The remote repository combines a zero-argument URL builder, the resolver network
      // repository, preferences and the deep-link resolver URL provider.
      this.provideRemoteRepositoryProvider = RemoteResolverModule_ProvideRemoteRepositoryFactory.create(RemoteResolverModule_ProvideUrlBuilderFactory.create(), provideNetworkRepositoryProvider, providePreferencesRepositoryProvider, provideDeepLinkResolverUrlProvider);
      this.providesSearchRepositoryProvider = SearchModule_ProvideSearchRepositoryFactory.create(providesNetworkRepositoryProvider, providesIsTabletProvider, provideRemoteRepositoryProvider, provideAppConfigUseCaseProvider);
      this.provideURIEncoderProvider = new URIEncoderProvider(coreComponent);
      // Besides config and repository, the interactor needs provideURIEncoderProvider.
      this.providesSearchInteractorProvider = SearchModule_ProvideSearchInteractorFactory.create(provideSearchConfigUseCaseProvider, providesSearchRepositoryProvider, provideURIEncoderProvider);
      this.provideSearchTopicsProvider = SearchModule_ProvideSearchTopicsProviderFactory.create(provideBBCHttpClientProvider, provideAppConfigUseCaseProvider, provideContextProvider);
      this.provideSearchNetworkServiceProvider = SearchModule_ProvideSearchNetworkServiceFactory.create(provideBBCHttpClientProvider);
      this.provideResolveLinkUseCaseProvider = RemoteResolverModule_ProvideResolveLinkUseCaseFactory.create(provideRemoteRepositoryProvider);
      // SearchViewModel takes nine inputs, including a DispatcherProvider factory and the paging
      // config, both created here from zero-argument factories.
      this.searchViewModelProvider = SearchViewModel_Factory.create(providesSearchInteractorProvider, DispatcherProvider_Factory.create(), SearchModule_ProvidePagingConfigFactory.create(), provideCurrentTimeProvider, provideSearchTopicsProvider, provideMonitoringServiceProvider, provideAppConfigUseCaseProvider, provideSearchNetworkServiceProvider, provideResolveLinkUseCaseProvider);
      this.provideSearchViewModelProvider = ViewModelModule_BindSearchViewModelFactory.create(searchViewModelProvider);
      this.searchViewModelMapProvider = MapProviderFactory.builder(1)
      .put(SearchViewModel.class, (Provider) provideSearchViewModelProvider)
      .build();
      // Both search fragments get this factory instead of viewModelFactoryProvider, so it supplies
      // only SearchViewModel.
      this.providesSearchViewModelFactoryProvider = SingleCheck.provider(ViewModelModule_ProvidesSearchViewModelFactoryFactory.create(searchViewModelMapProvider));
      // The search tracking presenter wraps the tracking service; the article view models in
      // initialize4 reuse it.
      this.provideTrackingPresenterProvider = SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory.create(provideTrackingServiceProvider);
      this.provideDirectionMapperProvider = SearchNavigationModule_ProvideDirectionMapperFactory.create(contextProvider);
      // SearchFragment and IntegratedSearchFragment share the search factory and tracking
      // presenter but use different directions mappers. Only SearchFragment takes the tablet flag,
      // the tracking service and a dispatcher provider, and only IntegratedSearchFragment takes
      // app config.
      this.searchFragmentProvider = SearchFragment_Factory.create(providesSearchViewModelFactoryProvider, provideTrackingServiceProvider, provideTrackingPresenterProvider, provideDirectionMapperProvider, providesIsTabletProvider, provideOptimizelyServiceProvider, provideMonitoringServiceProvider, DispatcherProvider_Factory.create());
      this.provideDirectionMapperProvider2 = IntegratedSearchNavigationModule_ProvideDirectionMapperFactory.create(contextProvider);
      this.integratedSearchFragmentProvider = IntegratedSearchFragment_Factory.create(providesSearchViewModelFactoryProvider, provideDirectionMapperProvider2, provideTrackingPresenterProvider, provideOptimizelyServiceProvider, provideAppConfigUseCaseProvider, provideMonitoringServiceProvider);
    }

    /**
     * Calls the module's provide method directly with core app config, flavour and preferences.
     * Only buildFeedUrlUseCase() uses it.
     */
    public GetEndpointUseCase getEndpointUseCase() {
      return DiscoveryModule_ProvideGetEndpointUseCaseFactory.provideGetEndpointUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getAppConfigUseCase()), Preconditions.checkNotNullFromComponent(coreComponent.getAppFlavour()), Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()));
    }

    // Profile, My News fragment and article bindings.
    public final void initialize4(CoreComponent coreComponent, BottomNavContext contextParam) {
      // The profile presenter takes sign-in and the router takes app config. ProfileFragment
      // receives both, plus the sign-in and cookie providers.
      this.providePresenterProvider = ProfilePresenter_Factory.create(provideSignInProvider);
      this.provideRouterProvider = ProfileRouter_Factory.create(provideAppConfigUseCaseProvider);
      this.provideCookieServiceProvider = new CookieServiceProvider(coreComponent);
      this.profileFragmentProvider = ProfileFragment_Factory.create(providePresenterProvider, provideRouterProvider, provideSignInProvider, provideCookieServiceProvider);
      // The plugin map comes from core on each PluginsProvider.get(). Holding it in a raw field
      // lets it pass to ContentCellPlugins_Factory without a generic cast.
      this.pluginsProvider = new PluginsProvider(coreComponent);
      this.contentCellPluginsProvider = SingleCheck.provider(ContentCellPlugins_Factory.create(pluginsProvider));
      // MyNewsFragment uses the shared viewModelFactoryProvider from initialize3, whose map holds
      // the My News entries.
      this.myNewsFragmentProvider = MyNewsFragment_Factory.create(viewModelFactoryProvider, contentCellPluginsProvider, provideOptimizelyServiceProvider);
      // Every article view model except the web view one reads from articlePagerServiceProvider.
      this.articlePagerServiceProvider = new ArticlePagerServiceProvider(coreComponent);
      this.nativeArticleViewModelProvider = NativeArticleViewModel_Factory.create(articlePagerServiceProvider, provideTrackingServiceProvider, provideOptimizelyServiceProvider, provideRefreshUseCaseProvider, provideTrackingPresenterProvider);
      this.providesArticleViewModelMapProvider = ViewModelModule_ProvidesArticleViewModelMapFactory.create(nativeArticleViewModelProvider);
      this.provideChartBeatProvider = new ChartBeatProvider(coreComponent);
      // AppCoreArticleViewModel takes ten inputs, including modelToAppCoreMapperProvider from
      // initialize2 and its own DispatcherProvider factory.
      this.appCoreArticleViewModelProvider = AppCoreArticleViewModel_Factory.create(articlePagerServiceProvider, provideChartBeatProvider, providePreferencesRepositoryProvider, provideOptimizelyServiceProvider, provideTrackingServiceProvider, provideTrackingPresenterProvider, provideMonitoringServiceProvider, DispatcherProvider_Factory.create(), provideRefreshUseCaseProvider, modelToAppCoreMapperProvider);
      this.providesAppCoreArticleViewModelMapProvider = ViewModelModule_ProvidesAppCoreArticleViewModelMapFactory.create(appCoreArticleViewModelProvider);
      // The web view model takes cookies, link resolution from initialize3, rating prompts and the
      // search tracking presenter. Its provider is rewrapped separately for the article map and
      // for the web browser map in initialize5.
      this.provideWebViewViewModelProvider = ViewModelModule_ProvidesWebViewViewModelFactory.create(provideCookieServiceProvider, provideResolveLinkUseCaseProvider, provideRatingPromptServiceProvider, provideTrackingPresenterProvider);
      this.providesWebViewViewModelMapProvider = ViewModelModule_ProvidesWebViewViewModelMapFactory.create(provideWebViewViewModelProvider);
      // ArticleLoaderViewModel depends on the pager service, preferences, rating prompts, current
      // time, monitoring and its own DispatcherProvider factory.
      this.articleLoaderViewModelProvider = ArticleLoaderViewModel_Factory.create(articlePagerServiceProvider, providePreferencesRepositoryProvider, provideRatingPromptServiceProvider, provideCurrentTimeProvider, provideMonitoringServiceProvider, DispatcherProvider_Factory.create());
      this.providesArticleLoaderViewModelMapProvider = ViewModelModule_ProvidesArticleLoaderViewModelMapFactory.create(articleLoaderViewModelProvider);
      this.articlePagerViewModelProvider = ArticlePagerViewModel_Factory.create(articlePagerServiceProvider, provideTrackingServiceProvider);
      this.providesArticlePagerViewModelMapProvider = ViewModelModule_ProvidesArticlePagerViewModelMapFactory.create(articlePagerViewModelProvider);
      // All five article view models share one map, each entering through its ViewModel-typed map
      // wrapper.
      this.articleViewModelMapProvider = MapProviderFactory.builder(5)
      .put(NativeArticleViewModel.class, (Provider) providesArticleViewModelMapProvider)
      .put(AppCoreArticleViewModel.class, (Provider) providesAppCoreArticleViewModelMapProvider)
      .put(WebViewViewModel.class, (Provider) providesWebViewViewModelMapProvider)
      .put(ArticleLoaderViewModel.class, (Provider) providesArticleLoaderViewModelMapProvider)
      .put(ArticlePagerViewModel.class, (Provider) providesArticlePagerViewModelMapProvider)
      .build();
      // This cached article factory goes to ArticlePagerFragment, NativeArticlePageFragment and
      // AppCoreArticleFragment, and in initialize5 to ArticleNativeOrWebFragment.
      this.provideArticleViewModelFactoryProvider = SingleCheck.provider(ViewModelModule_ProvidesArticleViewModelFactoryFactory.create(articleViewModelMapProvider));
      this.articlePagerFragmentProvider = ArticlePagerFragment_Factory.create(provideArticleViewModelFactoryProvider);
      this.provideSMPViewModelWrapperProvider = new SMPViewModelWrapperProvider(coreComponent);
      // NativeArticlePageFragment also needs the shared cell plugins, provideChartBeatProvider,
      // preferences and the SMP wrapper from core.
      this.nativeArticlePageFragmentProvider = NativeArticlePageFragment_Factory.create(provideArticleViewModelFactoryProvider, contentCellPluginsProvider, provideChartBeatProvider, provideOptimizelyServiceProvider, providePreferencesRepositoryProvider, provideSMPViewModelWrapperProvider);
      this.appCoreArticleFragmentProvider = AppCoreArticleFragment_Factory.create(provideArticleViewModelFactoryProvider);
    }

    /**
     * Delegates to injectDiscoveryActivity and discards its return value, because injection
     * changes the activity in place.
     */
    @Override
    public void inject(DiscoveryActivity discoveryActivity) {
      injectDiscoveryActivity(discoveryActivity);
    }

    /**
     * Constructs a new mapper on each call from the core Context and media player factory. Only
     * discoveryViewModel() calls it; the app-core article view model uses
     * modelToAppCoreMapperProvider instead.
     */
    public ModelToAppCoreMapper modelToAppCoreMapper() {
      return new ModelToAppCoreMapper(Preconditions.checkNotNullFromComponent(coreComponent.getContext()), Preconditions.checkNotNullFromComponent(coreComponent.getMediaPlayerFactory()));
    }

    // Index, web browser and article loader fragments, plus the fragment factory.
    public final void initialize5(CoreComponent coreComponent, BottomNavContext contextParam) {
      // IndexFragment uses the shared cell plugins and view-model factory. This step must come
      // after initialize4, which assigns contentCellPluginsProvider and provideChartBeatProvider.
      this.indexFragmentProvider = IndexFragment_Factory.create(contentCellPluginsProvider, viewModelFactoryProvider, provideChartBeatProvider, providePreferencesRepositoryProvider, provideAppFlavourProvider);
      // Uses the web browser module's map wrapper around the same provideWebViewViewModelProvider,
      // not the wrapper held by the article map.
      this.webViewViewModelMapProvider = ViewModelModule_ProvidesViewModelMapFactory.create(provideWebViewViewModelProvider);
      this.webBrowserViewModelMapProvider = MapProviderFactory.builder(1)
      .put(WebViewViewModel.class, (Provider) webViewViewModelMapProvider)
      .build();
      // Written fully qualified because the article module's class of the same simple name is
      // already imported. This one comes from the web browser module and receives the one-entry
      // map.
      this.webBrowserViewModelFactoryProvider = SingleCheck.provider(uk.co.quarator.chrysalis.webbrowser.di.modules.ViewModelModule_ProvidesArticleViewModelFactoryFactory.create(webBrowserViewModelMapProvider));
      this.provideWebViewNavigatorProvider = new WebViewNavigatorProvider(coreComponent);
      // WebBrowserFragment combines that factory with the core WebViewNavigator.
      this.webBrowserFragmentProvider = WebBrowserFragment_Factory.create(webBrowserViewModelFactoryProvider, provideWebViewNavigatorProvider);
      // The article directions mapper factory takes the BottomNavContext, and
      // ArticleNativeOrWebFragment pairs it with the article view-model factory from initialize4.
      this.articleDirectionsMapperFactoryProvider = ArticleDirectionsMapperFactory_Factory.create(contextProvider);
      this.articleNativeOrWebFragmentProvider = ArticleNativeOrWebFragment_Factory.create(provideArticleViewModelFactoryProvider, articleDirectionsMapperFactoryProvider);
      // Maps eleven fragment classes to their providers, and AppFragmentFactory receives only
      // these entries. None of the fragment providers is wrapped in SingleCheck or DoubleCheck
      // here.
      this.mapOfClassOfAndProviderOfFragmentProvider = MapProviderFactory.builder(11)
      .put(DiscoveryFragment.class, (Provider) discoveryFragmentProvider)
      .put(SearchFragment.class, (Provider) searchFragmentProvider)
      .put(IntegratedSearchFragment.class, (Provider) integratedSearchFragmentProvider)
      .put(ProfileFragment.class, (Provider) profileFragmentProvider)
      .put(MyNewsFragment.class, (Provider) myNewsFragmentProvider)
      .put(ArticlePagerFragment.class, (Provider) articlePagerFragmentProvider)
      .put(NativeArticlePageFragment.class, (Provider) nativeArticlePageFragmentProvider)
      .put(AppCoreArticleFragment.class, (Provider) appCoreArticleFragmentProvider)
      .put(IndexFragment.class, (Provider) indexFragmentProvider)
      .put(WebBrowserFragment.class, (Provider) webBrowserFragmentProvider)
      .put(ArticleNativeOrWebFragment.class, (Provider) articleNativeOrWebFragmentProvider)
      .build();
      // Cached per component and handed to DiscoveryActivity by injectDiscoveryActivity. It is the
      // last binding set, so every map entry exists before it is built.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(mapOfClassOfAndProviderOfFragmentProvider));
    }

    /**
     * Calls the module method directly with the stored BottomNavContext, the same object
     * contextProvider wraps. Only discoveryViewModel() uses it.
     */
    public DirectionsMapper discoveryDirectionsMapper() {
      return DiscoveryNavigationModule_ProvidesDiscoveryDestinationMapperFactory.providesDiscoveryDestinationMapper(context);
    }

    /**
     * Direct module call using the same three core services as
     * provideOptimizelyFlagUseCaseProvider. Only discoveryViewModel() uses it.
     */
    public OptimizelyFlagUseCase optimizelyFlagUseCase() {
      return DiscoveryModule_ProvideOptimizelyFlagUseCaseFactory.provideOptimizelyFlagUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getOptimizelyService()), Preconditions.checkNotNullFromComponent(coreComponent.getMonitoringService()));
    }

    /**
     * Adapts the core Context to a Provider. It is the Context source for the HTTP client, My News
     * use case, Resources, search config, tablet flag, search topics and ModelToAppCoreMapper
     * bindings.
     */
    public static final class ContextProvider implements Provider<Context> {
      public final CoreComponent coreComponent;

      public ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        // checkNotNullFromComponent throws NullPointerException when the core returns null, so a
        // missing core binding fails at the consumer's first get() and not at component creation.
        // Every provider class below follows this same pattern.
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
      }
    }

    /**
     * General OkHttpClient from core, used for provideBBCHttpClientProvider and the
     * remote-resolver repository but not for search results.
     */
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

    /**
     * Supplies the core getOptimizelyService() value to the My News, carousel and discovery view
     * models, the flag use case, both search fragments, MyNewsFragment, the native and app-core
     * article view models, and NativeArticlePageFragment.
     */
    public static final class OptimizelyServiceProvider implements Provider<OptimizelyService> {
      public final CoreComponent coreComponent;

      public OptimizelyServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OptimizelyService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getOptimizelyService());
      }
    }

    /**
     * App config source for follows, UAS, My News search, endpoint and compatibility checks,
     * search config, the search repository, topics and view model, IntegratedSearchFragment and
     * the profile router.
     */
    public static final class AppConfigUseCaseProvider implements Provider<AppConfigUseCase> {
      public final CoreComponent coreComponent;

      public AppConfigUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppConfigUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppConfigUseCase());
      }
    }

    /**
     * Core scheduler for the My News, discovery, listen, videos, topics, popular and index view
     * models. The search, app-core article and article loader view models take a
     * DispatcherProvider factory and no scheduler.
     */
    public static final class RxJavaSchedulerProvider implements Provider<RxJavaScheduler> {
      public final CoreComponent coreComponent;

      public RxJavaSchedulerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RxJavaScheduler get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getRxJavaScheduler());
      }
    }

    /**
     * Tracking service source. Besides the view models and fragments, it feeds
     * provideTrackingPresenterProvider, which wraps it for the search and article screens.
     */
    public static final class TrackingServiceProvider implements Provider<TrackingService> {
      public final CoreComponent coreComponent;

      public TrackingServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public TrackingService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService());
      }
    }

    /**
     * Reads getPreferences() for the provider graph; injectDiscoveryActivity and the direct
     * helpers call the same getter without going through this provider.
     */
    public static final class PreferencesRepositoryProvider implements Provider<PreferencesRepository> {
      public final CoreComponent coreComponent;

      public PreferencesRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PreferencesRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPreferences());
      }
    }

    /**
     * Only discoveryViewModelProvider consumes this; the other feed screens use
     * FetchRubikContentUseCaseProvider.
     */
    public static final class FetchAppCoreContentUseCaseProvider implements Provider<FetchAppCoreContentUseCase> {
      public final CoreComponent coreComponent;

      public FetchAppCoreContentUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FetchAppCoreContentUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getFetchAppCoreContentUseCase());
      }
    }

    /**
     * Sign-in source for the feed URL use case, DiscoveryFragment, the profile presenter and
     * ProfileFragment.
     */
    public static final class SignInProviderProvider implements Provider<SignInProvider> {
      public final CoreComponent coreComponent;

      public SignInProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SignInProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider());
      }
    }

    /**
     * App flavour reaches only the endpoint use case and IndexFragment.
     */
    public static final class AppFlavourProvider implements Provider<AppFlavour> {
      public final CoreComponent coreComponent;

      public AppFlavourProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppFlavour get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppFlavour());
      }
    }

    /**
     * Provider form used only by provideCheckCompatibilityUseCaseProvider; injection reads
     * getAppInfo() directly.
     */
    public static final class AppInfoProvider implements Provider<AppInfo> {
      public final CoreComponent coreComponent;

      public AppInfoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public AppInfo get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo());
      }
    }

    /**
     * Serves the OfflineSyncJobScheduler binding from the core getScheduler(), the same call
     * discoveryViewModel() makes.
     */
    public static final class OfflineSyncJobSchedulerProvider implements Provider<OfflineSyncJobScheduler> {
      public final CoreComponent coreComponent;

      public OfflineSyncJobSchedulerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OfflineSyncJobScheduler get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getScheduler());
      }
    }

    /**
     * Clock source for the discovery, videos, topics, popular, search and article loader view
     * models.
     */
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

    /**
     * Refresh use case for the discovery, videos, topics and popular view models and for the
     * native and app-core article view models.
     */
    public static final class RefreshUseCaseProvider implements Provider<RefreshUseCase> {
      public final CoreComponent coreComponent;

      public RefreshUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RefreshUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getRefreshUseCase());
      }
    }

    /**
     * Rating prompt service for the discovery, web view and article loader view models.
     */
    public static final class RatingPromptServiceProvider implements Provider<RatingPromptService> {
      public final CoreComponent coreComponent;

      public RatingPromptServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public RatingPromptService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getRatingPromptService());
      }
    }

    /**
     * Within the graph only ModelToAppCoreMapper consumes this; modelToAppCoreMapper() reads the
     * same getter directly.
     */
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

    /**
     * Monitoring for the flag use case, SearchViewModel, both search fragments, and the app-core
     * article and article loader view models.
     */
    public static final class MonitoringServiceProvider implements Provider<MonitoringService> {
      public final CoreComponent coreComponent;

      public MonitoringServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MonitoringService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getMonitoringService());
      }
    }

    /**
     * String resolver that only DiscoveryViewModel needs.
     */
    public static final class StringResolverProvider implements Provider<StringResolver> {
      public final CoreComponent coreComponent;

      public StringResolverProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StringResolver get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getStringResolver());
      }
    }

    /**
     * Content loader shared by the listen, videos, topics, popular and index view models.
     */
    public static final class FetchRubikContentUseCaseProvider implements Provider<FetchRubikContentUseCase> {
      public final CoreComponent coreComponent;

      public FetchRubikContentUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FetchRubikContentUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getFetchRubikContentUseCase());
      }
    }

    /**
     * Second OkHttpClient binding, read from getNoCacheTelemetryEnabledClient(). It is kept apart
     * from OkHttpClientProvider so that search requests go over this client.
     */
    public static final class NoCacheOkHttpClientProvider implements Provider<OkHttpClient> {
      public final CoreComponent coreComponent;

      public NoCacheOkHttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getNoCacheTelemetryEnabledClient());
      }
    }

    /**
     * Deep-link resolver URL source, read only by the remote repository.
     */
    public static final class DeepLinkResolverUrlProviderProvider implements Provider<DeepLinkResolverUrlProvider> {
      public final CoreComponent coreComponent;

      public DeepLinkResolverUrlProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public DeepLinkResolverUrlProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getDeepLinkResolverUrlProvider());
      }
    }

    /**
     * URI encoder used only by the search interactor.
     */
    public static final class URIEncoderProvider implements Provider<URIEncoder> {
      public final CoreComponent coreComponent;

      public URIEncoderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public URIEncoder get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getUriEncoder());
      }
    }

    /**
     * Cookie service for ProfileFragment and the web view model.
     */
    public static final class CookieServiceProvider implements Provider<CookieService> {
      public final CoreComponent coreComponent;

      public CookieServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CookieService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getCookieService());
      }
    }

    /**
     * Returns the core map from each Content subclass to a CellPlugin provider. Its value type is
     * javax.inject.Provider, which differs from the dagger.internal.Provider that this class
     * implements.
     */
    public static final class PluginsProvider
        implements Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> {
      public final CoreComponent coreComponent;

      public PluginsProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPlugins());
      }
    }

    /**
     * Article pager service for four of the five article view models; WebViewViewModel does not
     * take it.
     */
    public static final class ArticlePagerServiceProvider implements Provider<ArticlePagerService> {
      public final CoreComponent coreComponent;

      public ArticlePagerServiceProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ArticlePagerService get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getArticlePagerService());
      }
    }

    /**
     * Supplies the core getChartBeat() value to AppCoreArticleViewModel, NativeArticlePageFragment
     * and IndexFragment.
     */
    public static final class ChartBeatProvider implements Provider<ChartBeat> {
      public final CoreComponent coreComponent;

      public ChartBeatProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ChartBeat get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getChartBeat());
      }
    }

    /**
     * Core SMP wrapper, needed only by NativeArticlePageFragment.
     */
    public static final class SMPViewModelWrapperProvider implements Provider<SMPViewModelWrapper> {
      public final CoreComponent coreComponent;

      public SMPViewModelWrapperProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SMPViewModelWrapper get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSmpViewModelWrapper());
      }
    }

    /**
     * Core WebViewNavigator, needed only by WebBrowserFragment.
     */
    public static final class WebViewNavigatorProvider implements Provider<WebViewNavigator> {
      public final CoreComponent coreComponent;

      public WebViewNavigatorProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public WebViewNavigator get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getWebViewNavigator());
      }
    }
  }
}
