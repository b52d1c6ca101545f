/*
 * Builds the dependency graph for the search feature on top of a core component and a bottom
 * navigation context. The factory validates both arguments and constructs the component, whose
 * constructor wires a chain of Dagger providers in two passes; no feature object is created until
 * a provider's get is called. inject asks the fragment factory provider for an AppFragmentFactory
 * backed by a map of fragment providers. That map in turn pulls view model, tracking, navigation
 * and network objects through the chain, with services from the core component fetched on demand
 * through small adapter classes.
 */
package uk.co.quarator.chrysalis.search.di;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.colca.core.Repository;
import uk.co.quarator.chrysalis.colca.source.okhttp.FetchOptions;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.modules.AuthBBCHttpClientModule_ProvideBBCHttpClientFactory;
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
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository;
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter;
import uk.co.quarator.chrysalis.core.util.URIEncoder;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchConfigUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchRepository;
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider;
import uk.co.quarator.chrysalis.search.model.RawSearchResponse;
import uk.co.quarator.chrysalis.search.network.SearchNetworkService;
import uk.co.quarator.chrysalis.search.ui.IntegratedSearchFragment;
import uk.co.quarator.chrysalis.search.ui.IntegratedSearchFragment_Factory;
import uk.co.quarator.chrysalis.search.ui.SearchActivity;
import uk.co.quarator.chrysalis.search.ui.SearchActivity_MembersInjector;
import uk.co.quarator.chrysalis.search.ui.SearchFragment;
import uk.co.quarator.chrysalis.search.ui.SearchFragment_Factory;
import uk.co.quarator.chrysalis.search.ui.SearchViewModel;
import uk.co.quarator.chrysalis.search.ui.SearchViewModel_Factory;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSearchComponent {
  // Returns a new Factory on each call; the factory holds no state.
  public static SearchComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements SearchComponent.Factory {
    public Factory() {
    }

    @Override
    public SearchComponent create(CoreComponent coreComponent, BottomNavContext appBottomNav) {
      // Both checks throw NullPointerException before any provider is wired, so a null argument
      // never reaches the graph.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(appBottomNav);
      return new SearchComponentImpl(coreComponent, appBottomNav);
    }
  }

  public static final class SearchComponentImpl implements SearchComponent {
    public final SearchComponentImpl searchComponentImpl = this;

    /**
     * Provider fields are assigned once during construction and handed to later factories, which
     * keep the provider object they receive; a factory created before the field it needs is
     * assigned would hold null.
     */
    public Provider<AppConfigUseCase> appConfigUseCaseProvider;

    public Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider;

    public Provider<Context> contextProvider;

    public Provider<SearchConfigUseCase> searchConfigUseCaseProvider;

    public Provider<OkHttpClient> noCacheOkHttpClientProvider;

    /**
     * Search network repository built on the no-cache client, distinct from
     * remoteNetworkRepository, which uses the regular client.
     */
    public Provider<Repository<String, FetchOptions, RawSearchResponse>> searchNetworkRepository;

    public Provider<SearchModule.SearchIsTablet> searchIsTabletProvider;

    public Provider<SearchRepository> searchRepositoryProvider;

    public Provider<URIEncoder> uriEncoderProvider;

    public Provider<ArticleSearchUseCase> articleSearchUseCaseProvider;

    public Provider<CurrentTime> currentTimeProvider;

    public Provider<BBCHttpClient> bbcHttpClientProvider;

    public Provider<SearchTopicsListProvider> searchTopicsListProvider;

    public Provider<MonitoringService> monitoringServiceProvider;

    public Provider<SearchNetworkService> searchNetworkServiceProvider;

    public Provider<SearchViewModel> searchViewModelProvider;

    public Provider<ViewModel> viewModelProvider;

    /**
     * Raw-typed map provider keyed by ViewModel class; holds one entry, SearchViewModel.
     */
    public Provider viewModelMapProvider;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public Provider<TrackingService> trackingServiceProvider;

    public Provider<SearchTrackingPresenter> trackingPresenterProvider;

    public Provider<DirectionsMapper> directionsMapperProvider;

    public Provider<BottomNavContext> bottomNavContextProvider;

    public Provider<OptimizelyService> optimizelyServiceProvider;

    public Provider<SearchFragment> searchFragmentProvider;

    public Provider<IntegratedSearchFragment> integratedSearchFragmentProvider;

    /**
     * Raw-typed map provider keyed by Fragment class with two entries, SearchFragment and
     * IntegratedSearchFragment.
     */
    public Provider appFragmentMapProvider;

    public Provider<AppFragmentFactory> appFragmentFactoryProvider;

    public Provider<RemoteRepository> remoteRepositoryProvider;

    public Provider<DeepLinkResolverUrlProvider> deepLinkResolverUrlProvider;

    public Provider<PreferencesRepository> preferencesRepositoryProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Repository<String, FetchOptions, BaseResponse>> remoteNetworkRepository;

    /**
     * Second DirectionsMapper, from a different module, used only by IntegratedSearchFragment;
     * directionsMapperProvider goes to SearchFragment, and both are built from the same
     * bottomNavContextProvider.
     */
    public Provider<DirectionsMapper> directionsMapperProvider2;

    public SearchComponentImpl(CoreComponent coreComponent,
        BottomNavContext appBottomNavParam) {

      // initialize must run before initialize2, since the second pass reads providers such as
      // trackingServiceProvider, viewModelFactoryProvider and searchIsTabletProvider set by the
      // first.
      initialize(coreComponent, appBottomNavParam);
      initialize2(coreComponent, appBottomNavParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final CoreComponent coreComponent,
        final BottomNavContext appBottomNavParam) {
      // Assignments run in dependency order: each factory receives provider fields assigned on
      // earlier lines, e.g. searchRepositoryProvider is built only after searchNetworkRepository,
      // searchIsTabletProvider, remoteRepositoryProvider and appConfigUseCaseProvider exist.
      this.appConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponent);
      this.contextProvider = new ContextProvider(coreComponent);
      this.searchConfigUseCaseProvider = SearchModule_ProvideSearchConfigUseCaseFactory.create(appConfigUseCaseProvider, contextProvider);
      this.noCacheOkHttpClientProvider = new NoCacheOkHttpClientProvider(coreComponent);
      // Pairs the no-cache client with the search extractor; being unscoped, each get calls the
      // module method again.
      this.searchNetworkRepository = SearchModule_ProvideNetworkRepositoryFactory.create(noCacheOkHttpClientProvider, SearchModule_ProvideExtractorFactory.create());
      // DoubleCheck caches the first result for the life of this component under a lock, so the
      // tablet flag is computed from the context once and shared by the search repository and
      // SearchFragment.
      this.searchIsTabletProvider = DoubleCheck.provider(SearchModule_ProvidesIsTabletFactory.create(contextProvider));
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponent);
      this.remoteNetworkRepository = RemoteResolverModule_ProvideNetworkRepositoryFactory.create(okHttpClientProvider, RemoteResolverModule_ProvideResponseExtractorFactory.create());
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponent);
      this.deepLinkResolverUrlProvider = new DeepLinkResolverUrlProviderProvider(coreComponent);
      // URL builder, regular-client repository, preferences and resolver URL source combine into a
      // RemoteRepository, later used both by the search repository and by the resolve-link use
      // case.
      this.remoteRepositoryProvider = RemoteResolverModule_ProvideRemoteRepositoryFactory.create(RemoteResolverModule_ProvideUrlBuilderFactory.create(), remoteNetworkRepository, preferencesRepositoryProvider, deepLinkResolverUrlProvider);
      this.searchRepositoryProvider = SearchModule_ProvideSearchRepositoryFactory.create(searchNetworkRepository, searchIsTabletProvider, remoteRepositoryProvider, appConfigUseCaseProvider);
      this.uriEncoderProvider = new UriEncoderProvider(coreComponent);
      // Combines search config, repository and URI encoder; the result feeds
      // searchViewModelProvider.
      this.articleSearchUseCaseProvider = SearchModule_ProvideSearchInteractorFactory.create(searchConfigUseCaseProvider, searchRepositoryProvider, uriEncoderProvider);
      this.currentTimeProvider = new CurrentTimeProvider(coreComponent);
      this.bbcHttpClientProvider = AuthBBCHttpClientModule_ProvideBBCHttpClientFactory.create(contextProvider, okHttpClientProvider);
      this.searchTopicsListProvider = SearchModule_ProvideSearchTopicsProviderFactory.create(bbcHttpClientProvider, appConfigUseCaseProvider, contextProvider);
      this.monitoringServiceProvider = new MonitoringServiceProvider(coreComponent);
      // The search network service and the topics list both draw on bbcHttpClientProvider, which
      // combines the context with the regular client.
      this.searchNetworkServiceProvider = SearchModule_ProvideSearchNetworkServiceFactory.create(bbcHttpClientProvider);
      this.resolveLinkUseCaseProvider = RemoteResolverModule_ProvideResolveLinkUseCaseFactory.create(remoteRepositoryProvider);
      // Unscoped, so each get builds a new SearchViewModel and pulls its nine dependencies from
      // their providers at that moment.
      this.searchViewModelProvider = SearchViewModel_Factory.create(articleSearchUseCaseProvider, DispatcherProvider_Factory.create(), SearchModule_ProvidePagingConfigFactory.create(), currentTimeProvider, searchTopicsListProvider, monitoringServiceProvider, appConfigUseCaseProvider, searchNetworkServiceProvider, resolveLinkUseCaseProvider);
      this.viewModelProvider = ViewModelModule_BindSearchViewModelFactory.create(searchViewModelProvider);
      // Single-entry map from SearchViewModel.class to its binding; builder(1) sizes it to match
      // the one put call.
      this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(SearchViewModel.class, viewModelProvider).build();
      // SingleCheck caches the first instance without locking, so one ViewModelFactory is normally
      // shared by both fragment providers; under a race more than one may be built.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelModule_ProvidesSearchViewModelFactoryFactory.create(viewModelMapProvider));
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponent);
    }

    public final void initialize2(final CoreComponent coreComponent,
        final BottomNavContext appBottomNavParam) {
      this.trackingPresenterProvider = SearchAuditSharedStatsModule_ProvideTrackingPresenterFactory.create(trackingServiceProvider);
      // Wraps the BottomNavContext passed to the factory, so every get returns that same instance.
      this.bottomNavContextProvider = InstanceFactory.create(appBottomNavParam);
      this.directionsMapperProvider = SearchNavigationModule_ProvideDirectionMapperFactory.create(bottomNavContextProvider);
      this.optimizelyServiceProvider = new OptimizelyServiceProvider(coreComponent);
      // Fragment providers are unscoped: each get constructs a new SearchFragment, but it receives
      // the shared ViewModelFactory and tablet flag.
      this.searchFragmentProvider = SearchFragment_Factory.create(viewModelFactoryProvider, trackingServiceProvider, trackingPresenterProvider, directionsMapperProvider, searchIsTabletProvider, optimizelyServiceProvider, monitoringServiceProvider, DispatcherProvider_Factory.create());
      this.directionsMapperProvider2 = IntegratedSearchNavigationModule_ProvideDirectionMapperFactory.create(bottomNavContextProvider);
      // IntegratedSearchFragment takes the second direction mapper and the app config use case,
      // but not the tablet flag or a dispatcher.
      this.integratedSearchFragmentProvider = IntegratedSearchFragment_Factory.create(viewModelFactoryProvider, directionsMapperProvider2, trackingPresenterProvider, optimizelyServiceProvider, appConfigUseCaseProvider, monitoringServiceProvider);
      // The raw Provider casts let providers of fragment subtypes go into a map whose values are
      // typed as Provider of Fragment; builder(2) matches the two put calls.
      this.appFragmentMapProvider = MapProviderFactory.<Class<? extends Fragment>, Fragment>builder(2).put(SearchFragment.class, (Provider) searchFragmentProvider).put(IntegratedSearchFragment.class, (Provider) integratedSearchFragmentProvider).build();
      // Cached with SingleCheck, so repeated injections in this component normally receive the
      // same AppFragmentFactory.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(appFragmentMapProvider));
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * Resolves the fragment factory, built on first use from the fragment map provider, stores it
     * on the activity and returns the same activity instance.
     */
    public final SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      return instance;
    }

    /**
     * Adapter that forwards each get to the core component without caching;
     * checkNotNullFromComponent throws NullPointerException if the core component returns null.
     * The other nested providers below follow the same pattern for their own core getter.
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

    public static final class ContextProvider implements Provider<Context> {
      public final CoreComponent coreComponent;

      public ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
      }
    }

    /**
     * Backs searchNetworkRepository with the core's no-cache, telemetry-enabled client, while
     * OkHttpClientProvider below supplies the regular client for the remote resolver repository
     * and bbcHttpClientProvider.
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

    public static final class UriEncoderProvider implements Provider<URIEncoder> {
      public final CoreComponent coreComponent;

      public UriEncoderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public URIEncoder get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getUriEncoder());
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
     * Supplies the core component's preferences store to the remote repository.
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
     * Supplies the core component's deep-link resolver URL source to the remote repository.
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
  }
}
