/*
 * Builds the dependency graph for the top stories screens. A factory takes a CoreComponent and a
 * BottomNavContext, and the component it returns fills a DiscoveryActivity with a fragment
 * factory, a view model and a few core services. Nearly every dependency comes from CoreComponent
 * through small Provider classes, each of which calls a core getter on every get() and rejects
 * null. The constructor wires those providers, in a fixed order, into per-screen view model and
 * fragment factories. These are gathered into class-keyed maps that feed one cached
 * ViewModelFactory and one cached AppFragmentFactory per component. A separate set of methods
 * builds the activity's view model and its use cases directly, new on each call.
 */
package uk.co.quarator.chrysalis.discovery.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.android.media.player.MediaPlayerFactory;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.core.AppInfo;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase;
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase_Factory;
import uk.co.quarator.chrysalis.core.feed.GetEndpointUseCase;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase;
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory;
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesModule_ProvideGetEndpointUseCaseFactory;
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesModule_ProvideOptimizelyFlagUseCaseFactory;
import uk.co.quarator.chrysalis.discovery.di.modules.TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity_MembersInjector;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel_Factory;
import uk.co.quarator.chrysalis.discovery.ui.TopStoriesFragment;
import uk.co.quarator.chrysalis.discovery.ui.TopStoriesFragment_Factory;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter;
import uk.co.quarator.chrysalis.discovery.ui.profile.ProfileRouter_Factory;
import uk.co.quarator.chrysalis.discovery.usecase.OptimizelyFlagUseCase;
import uk.co.quarator.chrysalis.index.di.IndexNavigationModule_ProvidesDestinationMapperFactory;
import uk.co.quarator.chrysalis.index.di.modules.NoOpFollowsManagerModule_ProvidesFollowManagerFactory;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel_Factory;
import uk.co.quarator.chrysalis.listenscreen.ListenFragment;
import uk.co.quarator.chrysalis.listenscreen.ListenFragment_Factory;
import uk.co.quarator.chrysalis.listenscreen.ListenViewModel;
import uk.co.quarator.chrysalis.listenscreen.ListenViewModel_Factory;
import uk.co.quarator.chrysalis.listenscreen.di.modules.ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.chrysalis.popularsscreen.PopularFragment;
import uk.co.quarator.chrysalis.popularsscreen.PopularFragment_Factory;
import uk.co.quarator.chrysalis.popularsscreen.PopularViewModel;
import uk.co.quarator.chrysalis.popularsscreen.PopularViewModel_Factory;
import uk.co.quarator.chrysalis.popularsscreen.di.PopularNavigationModule_ProvidesPopularDestinationMapperFactory;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler;
import uk.co.quarator.chrysalis.topicsscreen.TopicsFragment;
import uk.co.quarator.chrysalis.topicsscreen.TopicsFragment_Factory;
import uk.co.quarator.chrysalis.topicsscreen.TopicsViewModel;
import uk.co.quarator.chrysalis.topicsscreen.TopicsViewModel_Factory;
import uk.co.quarator.chrysalis.topicsscreen.di.TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory;
import uk.co.quarator.chrysalis.videosscreen.VideosFragment;
import uk.co.quarator.chrysalis.videosscreen.VideosFragment_Factory;
import uk.co.quarator.chrysalis.videosscreen.VideosViewModel;
import uk.co.quarator.chrysalis.videosscreen.VideosViewModel_Factory;
import uk.co.quarator.chrysalis.videosscreen.di.VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory;
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper;
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper_Factory;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.nswapps.telemetry.service.MonitoringService;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.rubik.plugin.ui.StringResolver;
import uk.co.quarator.rubik.rubiktime.CurrentTime;

/**
 * Holds only the static factory(); the graph itself lives in the nested TopStoriesComponentImpl.
 * The suppressed warnings cover the raw Provider fields and the unchecked casts used when wiring
 * the map providers and the feed URL provider.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTopStoriesComponent {
  // Returns a new Factory each call; the Factory keeps no state, so callers may create as many
  // components as they need through it.
  public static TopStoriesComponent.Factory factory() {
    return new Factory();
  }

  // Turns the two required inputs into a fully wired component; a component cannot be built
  // without both.
  public static final class Factory implements TopStoriesComponent.Factory {
    @Override
    public TopStoriesComponent create(CoreComponent coreComponent,
        BottomNavContext bottomNavContext) {
      // Both arguments are checked here, so a null input fails at once with a
      // NullPointerException, before any provider is created or any core getter is called.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(bottomNavContext);
      // Each call builds an independent component, so SingleCheck-cached objects such as the
      // ViewModelFactory and AppFragmentFactory are never shared between two components.
      return new TopStoriesComponentImpl(coreComponent, bottomNavContext);
    }
  }

  // Owns every Provider in the graph and serves inject(DiscoveryActivity). The fields are assigned
  // once, during construction, by initialize and then initialize2, and are only read after that.
  public static final class TopStoriesComponentImpl implements TopStoriesComponent {
    /**
     * Read at use time by the direct-build methods and by injectDiscoveryActivity. The nested
     * Provider classes hold their own reference to the same object, taken from the constructor
     * parameter.
     */
    public final CoreComponent coreComponent;

    public final TopStoriesComponentImpl topStoriesComponentImpl = this;

    /**
     * Leaf providers like this one forward to a CoreComponent getter on every get(). Providers
     * built from a _Factory class are not cached unless they are wrapped in SingleCheck.
     */
    public Provider<FetchAppCoreContentUseCase> fetchAppCoreContentUseCaseProvider;

    public Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    public Provider<TrackingService> trackingServiceProvider;

    public Provider<SignInProvider> signInProviderProvider;

    public Provider<AppConfigUseCase> appConfigUseCaseProvider;

    public Provider<AppFlavour> appFlavourProvider;

    public Provider<PreferencesRepository> preferencesRepositoryProvider;

    public Provider<GetEndpointUseCase> getEndpointUseCaseProvider;

    public Provider<AppInfo> appInfoProvider;

    public Provider<CheckCompatibilityUseCase> checkCompatibilityUseCaseProvider;

    /**
     * Unscoped, so each BuildFeedUrlUseCase it yields comes with its own endpoint and
     * compatibility use cases beneath it.
     */
    public Provider<BuildFeedUrlUseCase> buildFeedUrlUseCaseProvider;

    public Provider<OptimizelyService> optimizelyServiceProvider;

    public Provider<OfflineSyncJobScheduler> offlineSyncJobSchedulerProvider;

    public Provider<CurrentTime> currentTimeProvider;

    public Provider<RefreshUseCase> refreshUseCaseProvider;

    public Provider<RatingPromptService> ratingPromptServiceProvider;

    public Provider<Context> contextProvider;

    public Provider<MediaPlayerFactory> mediaPlayerFactoryProvider;

    public Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider;

    public Provider<MonitoringService> monitoringServiceProvider;

    public Provider<OptimizelyFlagUseCase> optimizelyFlagUseCaseProvider;

    public Provider<StringResolver> stringResolverProvider;

    public Provider<DiscoveryViewModel> discoveryViewModelProvider;

    public Provider<FetchRubikContentUseCase> fetchRubikContentUseCaseProvider;

    public Provider<ListenViewModel> listenViewModelProvider;

    public Provider<VideosViewModel> videosViewModelProvider;

    public Provider<TopicsViewModel> topicsViewModelProvider;

    public Provider<PopularViewModel> popularViewModelProvider;

    public Provider<BottomNavContext> bottomNavContextProvider;

    public Provider<DirectionsMapper> directionsMapperProvider;

    public Provider<IndexViewModel> indexViewModelProvider;

    /**
     * Raw-typed because it yields a map from view model class to that class's provider. Consumers
     * get it through an unchecked cast.
     */
    public Provider viewModelsMapProvider;

    /**
     * Wrapped in SingleCheck, so all five fragments built by this component share one
     * ViewModelFactory.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public Provider<ProfileRouter> profileRouterProvider;

    public Provider<TopStoriesFragment> topStoriesFragmentProvider;

    /**
     * Raw-typed map provider of cell plugins keyed by Content subclass, read from
     * CoreComponent.getPlugins().
     */
    public Provider cellPluginsMapProvider;

    public Provider<ContentCellPlugins> contentCellPluginsProvider;

    public Provider<ListenFragment> listenFragmentProvider;

    public Provider<SMPViewModel> sMPViewModelProvider;

    public Provider<VideosFragment> videosFragmentProvider;

    public Provider<TopicsFragment> topicsFragmentProvider;

    public Provider<PopularFragment> popularFragmentProvider;

    /**
     * Raw-typed map from fragment class to that fragment's provider, which AppFragmentFactory uses
     * to build fragments by class.
     */
    public Provider fragmentsMapProvider;

    /**
     * Cached after the first get(), so every injection done by this component hands out the same
     * AppFragmentFactory.
     */
    public Provider<AppFragmentFactory> appFragmentFactoryProvider;

    public TopStoriesComponentImpl(CoreComponent coreComponentParam,
        BottomNavContext bottomNavContextParam) {
      // Assigned before the initialize steps. The direct-build methods read this field, while the
      // initialize steps use the parameter.
      this.coreComponent = coreComponentParam;
      // The two steps must run in this order. initialize2 passes providers created in initialize
      // (scheduler, tracking, feed URL, Rubik content, time, refresh, app config, preferences,
      // flavour) into its factories. Reversing the steps would hand those factories null instead
      // of providers.
      initialize(coreComponentParam, bottomNavContextParam);
      initialize2(coreComponentParam, bottomNavContextParam);
    }

    /**
     * Builds a new instance on every call from three core services read at that moment.
     * checkNotNullFromComponent throws NullPointerException if CoreComponent returns null for any
     * of them.
     */
    public CheckCompatibilityUseCase checkCompatibilityUseCase() {
      return TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory.provideCheckCompatibilityUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getAppConfigUseCase()), Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()), Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()));
    }

    /**
     * Each call also builds a fresh GetEndpointUseCase and CheckCompatibilityUseCase through the
     * sibling methods, so no two results share them. The argument order matches
     * BuildFeedUrlUseCase_Factory.create in initialize.
     */
    public BuildFeedUrlUseCase buildFeedUrlUseCase() {
      return new BuildFeedUrlUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider()), getEndpointUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), checkCompatibilityUseCase());
    }

    /**
     * Used only by injectDiscoveryActivity. The view model is built straight from core getters and
     * the sibling methods, so it is a separate object from any that discoveryViewModelProvider
     * hands to the ViewModelFactory. getScheduler() fills the OfflineSyncJobScheduler slot,
     * matching the provider wiring.
     */
    public DiscoveryViewModel discoveryViewModel() {
      return new DiscoveryViewModel(Preconditions.checkNotNullFromComponent(coreComponent.getFetchAppCoreContentUseCase()), Preconditions.checkNotNullFromComponent(coreComponent.getRxJavaScheduler()), TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory.providesTopStoriesDestinationMapper(), Preconditions.checkNotNullFromComponent(coreComponent.getTrackingService()), buildFeedUrlUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.getOptimizelyService()), Preconditions.checkNotNullFromComponent(coreComponent.getScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getCurrentTime()), Preconditions.checkNotNullFromComponent(coreComponent.getRefreshUseCase()), Preconditions.checkNotNullFromComponent(coreComponent.getRatingPromptService()), Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), modelToAppCoreMapper(), optimizelyFlagUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.getStringResolver()));
    }

    /**
     * The endpoint depends on app config, app flavour and preferences, all read from CoreComponent
     * when called. Nothing is cached between calls.
     */
    public GetEndpointUseCase getEndpointUseCase() {
      return TopStoriesModule_ProvideGetEndpointUseCaseFactory.provideGetEndpointUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getAppConfigUseCase()), Preconditions.checkNotNullFromComponent(coreComponent.getAppFlavour()), Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()));
    }

    /**
     * A new mapper on each call, built from the core Context and MediaPlayerFactory.
     */
    public ModelToAppCoreMapper modelToAppCoreMapper() {
      return new ModelToAppCoreMapper(Preconditions.checkNotNullFromComponent(coreComponent.getContext()), Preconditions.checkNotNullFromComponent(coreComponent.getMediaPlayerFactory()));
    }

    /**
     * Builds a new flag use case from preferences, the Optimizely service and the monitoring
     * service, each fetched from CoreComponent at call time.
     */
    public OptimizelyFlagUseCase optimizelyFlagUseCase() {
      return TopStoriesModule_ProvideOptimizelyFlagUseCaseFactory.provideOptimizelyFlagUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getOptimizelyService()), Preconditions.checkNotNullFromComponent(coreComponent.getMonitoringService()));
    }

    /**
     * Wires the first half of the graph. Each create() receives the current value of the fields it
     * is given, so leaf providers are assigned above the factories that take them. For example,
     * getEndpointUseCaseProvider needs the app config, flavour and preferences providers already
     * set.
     */
    private void initialize(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      this.fetchAppCoreContentUseCaseProvider = new FetchAppCoreContentUseCaseProvider(coreComponentParam);
      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      this.signInProviderProvider = new SignInProviderProvider(coreComponentParam);
      this.appConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponentParam);
      this.appFlavourProvider = new AppFlavourProvider(coreComponentParam);
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponentParam);
      // The same three inputs and order as getEndpointUseCase(); the provider form defers each
      // core lookup until get() is called.
      this.getEndpointUseCaseProvider = TopStoriesModule_ProvideGetEndpointUseCaseFactory.create(appConfigUseCaseProvider, appFlavourProvider, preferencesRepositoryProvider);
      this.appInfoProvider = new AppInfoProvider(coreComponentParam);
      this.checkCompatibilityUseCaseProvider = TopStoriesModule_ProvideCheckCompatibilityUseCaseFactory.create(appConfigUseCaseProvider, appInfoProvider, preferencesRepositoryProvider);
      // Must come after getEndpointUseCaseProvider and checkCompatibilityUseCaseProvider, since
      // both are passed in here as they stand.
      this.buildFeedUrlUseCaseProvider = BuildFeedUrlUseCase_Factory.create(signInProviderProvider, getEndpointUseCaseProvider, preferencesRepositoryProvider, checkCompatibilityUseCaseProvider);
      this.optimizelyServiceProvider = new OptimizelyServiceProvider(coreComponentParam);
      this.offlineSyncJobSchedulerProvider = new OfflineSyncJobSchedulerProvider(coreComponentParam);
      this.currentTimeProvider = new CurrentTimeProvider(coreComponentParam);
      this.refreshUseCaseProvider = new RefreshUseCaseProvider(coreComponentParam);
      this.ratingPromptServiceProvider = new RatingPromptServiceProvider(coreComponentParam);
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.mediaPlayerFactoryProvider = new MediaPlayerFactoryProvider(coreComponentParam);
      // Needs contextProvider and mediaPlayerFactoryProvider from the two lines above. It is not
      // cached, so each DiscoveryViewModel gets its own mapper.
      this.modelToAppCoreMapperProvider = ModelToAppCoreMapper_Factory.create(contextProvider, mediaPlayerFactoryProvider);
      this.monitoringServiceProvider = new MonitoringServiceProvider(coreComponentParam);
      // Shares preferencesRepositoryProvider and optimizelyServiceProvider with the view model
      // factories, but every get() still asks CoreComponent afresh.
      this.optimizelyFlagUseCaseProvider = TopStoriesModule_ProvideOptimizelyFlagUseCaseFactory.create(preferencesRepositoryProvider, optimizelyServiceProvider, monitoringServiceProvider);
      this.stringResolverProvider = new StringResolverProvider(coreComponentParam);
      // Fourteen providers, in the same order as the direct discoveryViewModel() call. The
      // destination mapper comes from a module factory that takes no arguments. The feed URL
      // provider is passed through a raw cast.
      this.discoveryViewModelProvider = DiscoveryViewModel_Factory.create(fetchAppCoreContentUseCaseProvider, rxJavaSchedulerProvider, TopStoriesNavigationModule_ProvidesTopStoriesDestinationMapperFactory.create(), trackingServiceProvider, (Provider) buildFeedUrlUseCaseProvider, optimizelyServiceProvider, offlineSyncJobSchedulerProvider, currentTimeProvider, refreshUseCaseProvider, ratingPromptServiceProvider, preferencesRepositoryProvider, modelToAppCoreMapperProvider, optimizelyFlagUseCaseProvider, stringResolverProvider);
      this.fetchRubikContentUseCaseProvider = new FetchRubikContentUseCaseProvider(coreComponentParam);
      // The Listen screen reads content through the Rubik use case rather than the app core one.
      // It shares the scheduler, feed URL and tracking providers wired above.
      this.listenViewModelProvider = ListenViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, (Provider) buildFeedUrlUseCaseProvider, ListenNavigationModule_ProvidesDiscoveryDestinationMapperFactory.create(), trackingServiceProvider);
    }

    /**
     * Wires the second half of the graph: the remaining view models, the two class-keyed maps and
     * the cached factories built on them. Fields read here must already be set by initialize.
     */
    private void initialize2(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      // Videos, topics and popular take the same seven kinds of input, but the topics and popular
      // factories take the destination mapper before the feed URL provider.
      this.videosViewModelProvider = VideosViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, (Provider) buildFeedUrlUseCaseProvider, VideosFragmentNavigationModule_ProvidesVideosFragmentDestinationMapperFactory.create(), trackingServiceProvider, currentTimeProvider, refreshUseCaseProvider);
      this.topicsViewModelProvider = TopicsViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, TopicsNavigationModule_ProvidesTopicsDestinationMapperFactory.create(), (Provider) buildFeedUrlUseCaseProvider, trackingServiceProvider, currentTimeProvider, refreshUseCaseProvider);
      this.popularViewModelProvider = PopularViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, PopularNavigationModule_ProvidesPopularDestinationMapperFactory.create(), (Provider) buildFeedUrlUseCaseProvider, trackingServiceProvider, currentTimeProvider, refreshUseCaseProvider);
      // InstanceFactory wraps the exact BottomNavContext passed to create(), so every get()
      // returns that same object.
      this.bottomNavContextProvider = InstanceFactory.create(bottomNavContextParam);
      // Unlike the other screens' mappers, the index mapper depends on the BottomNavContext, so it
      // must come after bottomNavContextProvider.
      this.directionsMapperProvider = IndexNavigationModule_ProvidesDestinationMapperFactory.create(bottomNavContextProvider);
      // The follows manager comes from a no-op module factory, and no follows service is taken
      // from CoreComponent.
      this.indexViewModelProvider = IndexViewModel_Factory.create(fetchRubikContentUseCaseProvider, rxJavaSchedulerProvider, directionsMapperProvider, trackingServiceProvider, NoOpFollowsManagerModule_ProvidesFollowManagerFactory.create());
      // Six entries, matching the builder's size argument. The map holds providers rather than
      // instances, so a view model is built only when its provider's get() is called, and each
      // such call builds a new one.
      this.viewModelsMapProvider = MapProviderFactory.builder(6).put(DiscoveryViewModel.class, (Provider) discoveryViewModelProvider).put(ListenViewModel.class, (Provider) listenViewModelProvider).put(VideosViewModel.class, (Provider) videosViewModelProvider).put(TopicsViewModel.class, (Provider) topicsViewModelProvider).put(PopularViewModel.class, (Provider) popularViewModelProvider).put(IndexViewModel.class, (Provider) indexViewModelProvider).build();
      // Caches one ViewModelFactory per component over the view model map; the map itself is only
      // read when that first instance is created.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create((Provider) viewModelsMapProvider));
      // The profile router needs only the app config provider.
      this.profileRouterProvider = ProfileRouter_Factory.create(appConfigUseCaseProvider);
      // TopStoriesFragment gets the shared ViewModelFactory and the profile router, but no cell
      // plugins, unlike the four screens below.
      this.topStoriesFragmentProvider = TopStoriesFragment_Factory.create(viewModelFactoryProvider, profileRouterProvider, preferencesRepositoryProvider, trackingServiceProvider);
      this.cellPluginsMapProvider = new CellPluginsMapProvider(coreComponentParam);
      // Cached after the first get(), so the listen, videos, topics and popular fragments share
      // one ContentCellPlugins built over the core plugin map.
      this.contentCellPluginsProvider = SingleCheck.provider(ContentCellPlugins_Factory.create(cellPluginsMapProvider));
      this.listenFragmentProvider = ListenFragment_Factory.create(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);
      // Forwards to CoreComponent.getSmpViewModel() on every get(); only VideosFragment uses it.
      this.sMPViewModelProvider = new SmpViewModelProvider(coreComponentParam);
      // VideosFragment is the only fragment here that also takes the player view model and the app
      // flavour.
      this.videosFragmentProvider = VideosFragment_Factory.create(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider, sMPViewModelProvider, appFlavourProvider);
      this.topicsFragmentProvider = TopicsFragment_Factory.create(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);
      this.popularFragmentProvider = PopularFragment_Factory.create(viewModelFactoryProvider, contentCellPluginsProvider, trackingServiceProvider);
      // Five entries, one per fragment class. IndexViewModel has no matching fragment in this map,
      // although it is in the view model map.
      this.fragmentsMapProvider = MapProviderFactory.builder(5).put(TopStoriesFragment.class, (Provider) topStoriesFragmentProvider).put(ListenFragment.class, (Provider) listenFragmentProvider).put(VideosFragment.class, (Provider) videosFragmentProvider).put(TopicsFragment.class, (Provider) topicsFragmentProvider).put(PopularFragment.class, (Provider) popularFragmentProvider).build();
      // Must come last: it depends on fragmentsMapProvider, which in turn needs every fragment
      // provider above.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create((Provider) fragmentsMapProvider));
    }

    /**
     * Sets the activity's fields and returns the same instance. The fragment factory comes from
     * the cached provider and is shared across injections by this component. The view model is
     * built anew by discoveryViewModel() on each call, and the three core services are read from
     * CoreComponent at injection time.
     */
    private DiscoveryActivity injectDiscoveryActivity(DiscoveryActivity instance) {
      DiscoveryActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      DiscoveryActivity_MembersInjector.injectViewModel(instance, discoveryViewModel());
      DiscoveryActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      DiscoveryActivity_MembersInjector.injectSignInProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.getSignInProvider()));
      DiscoveryActivity_MembersInjector.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()));
      return instance;
    }

    /**
     * Delegates to injectDiscoveryActivity and drops the returned reference, since the activity is
     * changed in place.
     */
    @Override
    public void inject(DiscoveryActivity activity) {
      injectDiscoveryActivity(activity);
    }

    /**
     * Forwards each get() to CoreComponent, so whatever caching the core getter has applies here
     * too. A null from the getter becomes a NullPointerException through
     * checkNotNullFromComponent. The sibling provider classes below follow the same pattern, each
     * with its own getter.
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
     * Supplies the RxJava scheduler to the discovery view model and to all five Rubik-based view
     * models.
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
     * Tracking is shared by all six view models and all five fragments, through this one provider.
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
     * Read only by the feed URL factory; injectDiscoveryActivity calls getSignInProvider()
     * directly instead.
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
     * Feeds the endpoint and compatibility use cases and ProfileRouter.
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
     * Used by GetEndpointUseCase and by VideosFragment.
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
     * Forwards to getPreferences(), the core getter name for PreferencesRepository.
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
     * Used only by the compatibility use case in the provider graph; the activity gets AppInfo
     * directly.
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
     * Shared by the discovery view model and the flag use case.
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
     * Forwards to getScheduler(). This is the only route to an OfflineSyncJobScheduler here, and
     * discoveryViewModel() uses the same getter.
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
     * Supplies the time source to the discovery, videos, topics and popular view models.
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
     * The same refresh use case source serves the discovery, videos, topics and popular view
     * models.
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
     * Only the discovery view model takes the rating prompt service.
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
     * The core Context, consumed only by ModelToAppCoreMapper.
     */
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
     * Consumed only by ModelToAppCoreMapper, alongside the Context.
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
     * Consumed only by the Optimizely flag use case.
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
     * Only the discovery view model takes the string resolver.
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
     * Shared content source for the listen, videos, topics, popular and index view models.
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
     * Yields the core plugin map from Content subclasses to javax.inject providers of CellPlugin.
     * Because ContentCellPlugins is cached above, this map is wanted only for that single cached
     * instance.
     */
    public static final class CellPluginsMapProvider implements Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> {
      public final CoreComponent coreComponent;

      public CellPluginsMapProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPlugins());
      }
    }

    /**
     * Not cached here, so each VideosFragment built asks CoreComponent for the player view model
     * again.
     */
    public static final class SmpViewModelProvider implements Provider<SMPViewModel> {
      public final CoreComponent coreComponent;

      public SmpViewModelProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SMPViewModel get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSmpViewModel());
      }
    }
  }

}
