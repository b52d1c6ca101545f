/*
 * Builds the object graph for the My News feature from a core component and a bottom-navigation
 * context, using Dagger's runtime helpers. The factory checks both inputs and passes them to the
 * component implementation. Its constructor wires providers in two passes: first the network,
 * use-case and view-model providers, then the view-model map, view-model factories, fragment map
 * and fragment factory, which read providers set in the first pass. Values owned by the core
 * component are fetched lazily, through small adapter providers that call its getters on each
 * request. The only injection entry point fills an edit activity with the cached fragment factory
 * and the core's app info.
 */
package uk.co.quarator.chrysalis.mynews.di;

import android.content.Context;
import android.content.res.Resources;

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
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel;
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider;
import uk.co.quarator.android.editmytopics.network.NetworkService;
import uk.co.quarator.android.editmytopics.search.SearchProvider;
import uk.co.quarator.android.editmytopics.uas.UASService;
import uk.co.quarator.android.optimizely.OptimizelyService;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.modules.AuthBBCHttpClientModule_ProvideBBCHttpClientFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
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
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory;
import uk.co.quarator.chrysalis.mynews.di.modules.UASClientModule_ProvideUASClientFactory;
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider;
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel;
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel_Factory;
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity;
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsActivity_MembersInjector;
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsFragment;
import uk.co.quarator.chrysalis.mynews.ui.EditMyNewsFragment_Factory;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsFragment_Factory;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel;
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel_Factory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.plugin.CellPlugin;
import uk.co.quarator.uas.UASClient;
import uk.co.quarator.uas.follows.FollowsManager;

/**
 * Callers never instantiate this holder; they reach the graph only through the static factory()
 * method and the nested factory and implementation classes.
 */
@DaggerGenerated
public final class DaggerMyNewsComponent {

    /**
     * A convenient factory method to create the {@link DaggerMyNewsComponent} component
     *
     * @return MyNewsComponent factory
     */
    public static MyNewsComponent.Factory factory() {
        // Returns a new, stateless factory on each call, and each create call on it builds a
        // separate component with its own cached providers.
        return new ComponentFactory();
    }

    public static final class ComponentFactory implements MyNewsComponent.Factory {

        @Override
        public MyNewsComponent create(
                CoreComponent coreC, BottomNavContext context) {
            // Both arguments are rejected here with a NullPointerException, so the constructor and
            // InstanceFactory never receive null.
            Preconditions.checkNotNull(coreC);
            Preconditions.checkNotNull(context);
            return new MyNewsComponentImpl(coreC, context);
        }
    }

    /**
     * Every provider is stored as a field so that later providers can be composed from earlier
     * ones; the fields are assigned only during construction and are read afterwards by get calls
     * and injection.
     */
    public static final class MyNewsComponentImpl implements MyNewsComponent {

        public final MyNewsComponentImpl self = this;

        /**
         * Kept after construction because the injector asks it directly for app info on every
         * injection.
         */
        public final CoreComponent coreComponent;

        public Provider<Context> contextProvider;

        public Provider<OkHttpClient> okHttpClientProvider;

        public Provider<BBCHttpClient> bbcHttpClientProvider;

        public Provider<NetworkService> provideNetworkServiceProvider;

        public Provider<OptimizelyService> optimizelyServiceProvider;

        public Provider<AppConfigUseCase> appConfigUseCaseProvider;

        public Provider<FollowedTopicsContentProvider> provideFollowTopicsContentProvider;

        public Provider<MyNewsUseCase> provideMyNewsUseCaseProvider;

        public Provider<RxJavaScheduler> rxJavaSchedulerProvider;

        /**
         * Wraps the one context passed to create, so every request returns that same object.
         */
        public Provider<BottomNavContext> bottomNavContextProvider;

        public Provider<DirectionsMapper> providesDestinationMapperProvider;

        public Provider<TrackingService> trackingServiceProvider;

        public Provider<EditMyTopicsFollowProvider> provideFollowProvider;

        public Provider<PreferencesRepository> preferencesRepositoryProvider;

        public Provider<MyTopicsCarouselViewModel> myTopicsCarouselViewModelProvider;

        public Provider<MyNewsViewModel> myNewsViewModelProvider;

        public Provider<UASClient> uASClientProvider;

        public Provider<FollowsManager> providesFollowManagerProvider;

        public Provider<UASService> provideUASServiceProvider;

        public Provider<SearchProvider> provideSearchProvider;

        public Provider<Resources> provideResourcesProvider;

        public Provider<EditMyTopicsViewModel> providesEditMyTopicsViewModelProvider;

        public MyNewsComponentImpl(
                CoreComponent coreComponent,
                BottomNavContext bottomNavContext) {

            this.coreComponent = coreComponent;

            // Order matters: the second pass reads the three view-model map providers assigned at
            // the end of the first pass, so swapping these calls would leave those fields null
            // when the maps are built.
            initializeCoreBindings(coreComponent, bottomNavContext);

            initializeFragmentBindings(coreComponent, bottomNavContext);
        }

        @SuppressWarnings("unchecked")
        public final void initializeCoreBindings(
                final CoreComponent coreComponent, final BottomNavContext bottomNavContext) {

            // Each core-backed provider created below defers to the core component's getter until
            // get() is called, so nothing is fetched from the core while the graph is being wired.
            this.contextProvider = new ContextProvider(coreComponent);
            this.okHttpClientProvider = new OkHttpClientProvider(coreComponent);
            // Assignments in this method follow their dependencies, because each create call
            // captures the provider fields already set above it; moving a line above one of its
            // inputs would pass a null field. The HTTP client built here from the context and
            // OkHttp providers then feeds the network service, follow provider, client and search
            // provider below.
            this.bbcHttpClientProvider =
                    AuthBBCHttpClientModule_ProvideBBCHttpClientFactory.create(contextProvider, okHttpClientProvider);

            this.provideNetworkServiceProvider =
                    MyNewsModule_ProvideNetworkServiceFactory.create(bbcHttpClientProvider);

            this.optimizelyServiceProvider = new OptimizelyServiceProvider(coreComponent);
            this.appConfigUseCaseProvider = new AppConfigUseCaseProvider(coreComponent);
            // Depends on the network service and two core-backed providers, all passed as
            // providers, so none of them is resolved until a content provider is requested.
            this.provideFollowTopicsContentProvider =
                    MyNewsModule_ProvideFollowTopicsContentProviderFactory.create(
                            provideNetworkServiceProvider,
                            optimizelyServiceProvider,
                            appConfigUseCaseProvider);

            this.provideMyNewsUseCaseProvider =
                    MyNewsModule_ProvideMyNewsUseCaseFactory.create(
                            provideFollowTopicsContentProvider, contextProvider);

            this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponent);

            // InstanceFactory returns the exact object it was given, so destination mapping sees
            // the same bottom-nav context that the factory received.
            this.bottomNavContextProvider = InstanceFactory.create(bottomNavContext);
            this.providesDestinationMapperProvider =
                    MyNewsNavigationModule_ProvidesDestinationMapperFactory.create(bottomNavContextProvider);

            this.trackingServiceProvider = new TrackingServiceProvider(coreComponent);

            this.provideFollowProvider =
                    MyNewsModule_ProvideFollowProviderFactory.create(bbcHttpClientProvider, appConfigUseCaseProvider);

            this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponent);
            // Two inputs come from zero-argument module factories and need no other provider. None
            // of these providers is wrapped in SingleCheck, so this component does not cache the
            // carousel view model.
            this.myTopicsCarouselViewModelProvider =
                    MyTopicsCarouselViewModel_Factory.create(provideFollowProvider, MyNewsModule_ProvideTopicsCarouselDataLoadingStateServiceFactory.create(),
                            providesDestinationMapperProvider,
                            MyNewsModule_ProvideTopicsCarouselTrackingFactory.create(),
                            preferencesRepositoryProvider,
                            optimizelyServiceProvider);

            // Built on the use case and on the carousel view-model provider assigned just above,
            // plus three core-backed providers, so it must come after both.
            this.myNewsViewModelProvider =
                    MyNewsViewModel_Factory.create(provideMyNewsUseCaseProvider, rxJavaSchedulerProvider,
                            providesDestinationMapperProvider,
                            trackingServiceProvider,
                            optimizelyServiceProvider,
                            myTopicsCarouselViewModelProvider);

            // Forms a chain: the follow manager is built from this client and app config, and the
            // service is built from that manager.
            this.uASClientProvider =
                    UASClientModule_ProvideUASClientFactory.create(bbcHttpClientProvider, appConfigUseCaseProvider);

            this.providesFollowManagerProvider = FollowsManagerModule_ProvidesFollowManagerFactory.create(appConfigUseCaseProvider, uASClientProvider);
            this.provideUASServiceProvider = MyNewsModule_ProvideUASServiceFactory.create(providesFollowManagerProvider);
            this.provideSearchProvider =
                    MyNewsModule_ProvideSearchProviderFactory.create(bbcHttpClientProvider, appConfigUseCaseProvider);

            this.provideResourcesProvider = MyNewsModule_ProvideResourcesFactory.create(contextProvider);

            // Draws on the follow, service, search and resources providers above, plus three
            // zero-argument module factories.
            this.providesEditMyTopicsViewModelProvider =
                    MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory.create(provideFollowProvider,
                            provideUASServiceProvider,
                            MyNewsModule_ProvideFollowsStateManagerFactory.create(),
                            provideSearchProvider,
                            MyNewsModule_ProvideCombineDataSourceServiceFactory.create(),
                            MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory.create(),
                            provideResourcesProvider);
            // Each of these adapts a concrete view-model provider into a Provider of ViewModel, so
            // it can be stored as a value in the class-keyed map that the second pass builds.
            this.myNewsViewModelMapProvider = MyNewsViewModelModule_ProvidesMyNewsViewModelMapFactory.create(myNewsViewModelProvider);
            this.editMyTopicsViewModelMapProvider = MyNewsViewModelModule_ProvidesEditMyTopicsViewModelMapFactory.create(providesEditMyTopicsViewModelProvider);
            this.topicsCarouselViewModelProvider = MyNewsViewModelModule_ProvidesMyTopicsCarouselViewModelMapFactory.create(myTopicsCarouselViewModelProvider);
        }

        @SuppressWarnings("unchecked")
        public final void initializeFragmentBindings(
                final CoreComponent coreComponent, final BottomNavContext bottomNavContext) {

            // The map is keyed by view-model class, and its capacity of three matches the three
            // puts. It holds providers rather than instances, so a view model is created only when
            // its entry is requested.
            this.viewModelMapProvider =
                    MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
                            .put(MyNewsViewModel.class, myNewsViewModelMapProvider)
                            .put(EditMyTopicsViewModel.class, editMyTopicsViewModelMapProvider)
                            .put(MyTopicsCarouselViewModel.class, topicsCarouselViewModelProvider)
                            .build();

            // SingleCheck keeps the first ViewModelFactory it obtains, so later get calls on this
            // component return that same factory.
            this.viewModelFactoryProvider =
                    SingleCheck.provider(ViewModelFactory_Factory.create(viewModelMapProvider));

            // Reads the content-cell plugin map from the core on each get; the SingleCheck below
            // caches the ContentCellPlugins built from it.
            this.cellPluginsMapProvider = new CellPluginsMapProvider(coreComponent);

            this.contentCellPluginsProvider =
                    SingleCheck.provider(ContentCellPlugins_Factory.create(cellPluginsMapProvider));

            // This component does not cache fragments. Each request is built against the cached
            // view-model factory and plugins.
            this.myNewsFragmentProvider =
                    MyNewsFragment_Factory.create(viewModelFactoryProvider, contentCellPluginsProvider, optimizelyServiceProvider);

            // A second ViewModelFactory, made by a module from the same view-model map and cached
            // in its own SingleCheck. It is held separately from viewModelFactoryProvider but
            // resolves the same three view models.
            this.editMyNewsViewModelFactoryProvider = SingleCheck.provider(MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactoryFactory.create(viewModelMapProvider));
            this.editMyNewsFragmentProvider = EditMyNewsFragment_Factory.create(editMyNewsViewModelFactoryProvider, trackingServiceProvider);

            // The raw Provider casts let the two typed fragment providers be stored as Provider of
            // Fragment values, which is why this method suppresses unchecked warnings. The
            // capacity of two matches the two entries.
            this.fragmentMapProvider =
                    MapProviderFactory.<Class<? extends Fragment>, Fragment>builder(2)
                            .put(MyNewsFragment.class, (Provider) myNewsFragmentProvider)
                            .put(EditMyNewsFragment.class, (Provider) editMyNewsFragmentProvider)
                            .build();

            // Cached, so every activity injected by this component receives the same fragment
            // factory.
            this.appFragmentFactoryProvider =
                    SingleCheck.provider(AppFragmentFactory_Factory.create(fragmentMapProvider));
        }

        @Override
        public void inject(EditMyNewsActivity editMyNewsActivity) {
            injectEditMyNewsActivity(editMyNewsActivity);
        }

        /**
         * Sets the cached fragment factory first, then app info read straight from the core on
         * each call. If the core returns null app info, a NullPointerException is thrown after the
         * fragment factory has already been set. The same instance is returned.
         */
        public final EditMyNewsActivity injectEditMyNewsActivity(EditMyNewsActivity instance) {
            EditMyNewsActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
            EditMyNewsActivity_MembersInjector.injectAppInfo(
                    instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
            return instance;
        }

        /**
         * Except for the three view-model map providers, which the first pass sets and the second
         * pass reads, the fields below are assigned only in initializeFragmentBindings. The raw
         * types hold map-valued providers.
         */
        public Provider cellPluginsMapProvider;

        public Provider<ContentCellPlugins> contentCellPluginsProvider;

        public Provider<ViewModel> myNewsViewModelMapProvider;

        public Provider<ViewModel> editMyTopicsViewModelMapProvider;

        public Provider<ViewModel> topicsCarouselViewModelProvider;

        public Provider viewModelMapProvider;

        public Provider<ViewModelFactory> viewModelFactoryProvider;

        public Provider<MyNewsFragment> myNewsFragmentProvider;

        public Provider<ViewModelFactory> editMyNewsViewModelFactoryProvider;

        public Provider<EditMyNewsFragment> editMyNewsFragmentProvider;

        public Provider fragmentMapProvider;

        public Provider<AppFragmentFactory> appFragmentFactoryProvider;

        /**
         * Adapts a core getter into a Provider. Like each nested provider below, it caches
         * nothing, calls the core on every get, and throws NullPointerException if the core
         * returns null.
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
         * Supplies the OkHttp client from which, together with the context, the authenticated HTTP
         * client is composed.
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
         * Used by the followed-topics content provider, both feed view models and the My News
         * fragment.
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
         * App config is passed to the content provider, follow provider, client, follow manager
         * and search provider.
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
         * In this graph, schedulers are used only by the My News view model.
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
         * Tracking from the core is used by the My News view model and by the edit fragment.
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
         * In this graph, core preferences feed only the carousel view model.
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
         * Exposes the core's plugin map, which holds javax.inject providers of CellPlugin keyed by
         * content class, as a single Provider that ContentCellPlugins_Factory can take.
         */
        public static final class CellPluginsMapProvider
                implements Provider<Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>>> {

            public final CoreComponent coreComponent;

            public CellPluginsMapProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Map<Class<? extends Content>, javax.inject.Provider<CellPlugin>> get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getPlugins());
            }
        }
    }
}
