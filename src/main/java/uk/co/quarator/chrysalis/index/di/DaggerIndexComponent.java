/*
 * Assembles the index screen's dependency graph on top of a CoreComponent and a BottomNavContext.
 * The factory checks both arguments for null and builds IndexComponentImpl, whose constructor
 * wires every Provider once in initialize; no dependency object is created until some Provider's
 * get() is called. Values owned by CoreComponent are reached through small adapter Providers that
 * call its getters on each request. Core services feed IndexViewModel, which reaches
 * ViewModelFactory through a one-entry map; that factory and more core values feed IndexFragment,
 * then a one-entry fragment map and AppFragmentFactory, which inject(IndexActivity) sets on the
 * activity.
 */
package uk.co.quarator.chrysalis.index.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

import uk.co.quarator.analytics.core.TrackingService;
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext;
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.index.ui.IndexActivity;
import uk.co.quarator.chrysalis.index.ui.IndexActivity_MembersInjector;
import uk.co.quarator.chrysalis.index.ui.IndexFragment;
import uk.co.quarator.chrysalis.index.ui.IndexFragment_Factory;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel;
import uk.co.quarator.chrysalis.index.ui.IndexViewModel_Factory;
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins;
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins_Factory;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase;
import uk.co.quarator.chrysalis.core.AppFlavour;
import uk.co.quarator.chrysalis.index.di.modules.NoOpFollowsManagerModule_ProvidesFollowManagerFactory;
import uk.co.quarator.rubik.plugin.CellPlugin;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerIndexComponent {
  // The returned factory holds no state, so factories from separate calls behave the same.
  public static IndexComponent.Factory factory() {
    return new IndexComponentFactory();
  }

  public static final class IndexComponentFactory implements IndexComponent.Factory {
    @Override
    public IndexComponent create(CoreComponent coreComponent, BottomNavContext bottomNavContext) {
      // Null arguments fail at creation time instead of later, when a Provider first reads them.
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(bottomNavContext);
      return new IndexComponentImpl(coreComponent, bottomNavContext);
    }
  }

  public static final class IndexComponentImpl implements IndexComponent {
    /**
     * Kept so that injectIndexActivity can call getAppInfo directly rather than through a
     * Provider.
     */
    public final CoreComponent coreComponent;

    public final IndexComponentImpl indexComponentImpl = this;

    /**
     * Fetched from CoreComponent on each get(); ContentCellPlugins reads it only when first built,
     * because that Provider is cached.
     */
    public Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> cellPluginsMapProvider;

    public Provider<ContentCellPlugins> contentCellPluginsProvider;

    public Provider<FetchRubikContentUseCase> fetchContentUseCaseProvider;

    public Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    public Provider<BottomNavContext> bottomNavContextProvider;

    public Provider<DirectionsMapper> providesDestinationMapperProvider;

    public Provider<TrackingService> trackingServiceProvider;

    public Provider<IndexViewModel> indexViewModelProvider;

    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public Provider<ChartBeat> chartBeatProvider;

    public Provider<AppFlavour> appFlavourProvider;

    public Provider<PreferencesRepository> preferencesRepositoryProvider;

    public Provider<IndexFragment> indexFragmentProvider;

    public Provider<Map<Class<? extends Fragment>, Provider<Fragment>>> fragmentMapProvider;

    public Provider<AppFragmentFactory> appFragmentFactoryProvider;

    public IndexComponentImpl(CoreComponent coreComponentParam,
        BottomNavContext bottomNavContextParam) {
      this.coreComponent = coreComponentParam;
      // initialize must run before any Provider field is used, because each field stays null until
      // it is assigned there.
      initialize(coreComponentParam, bottomNavContextParam);
    }

    /**
     * Assignment order matters: each Provider is handed to later factories as it is at that
     * moment, so a field used as an argument must already be set, for example
     * rxJavaSchedulerProvider before indexViewModelProvider. Only the three SingleCheck-wrapped
     * Providers keep one instance; the others create or fetch a value on every get().
     */
    public final void initialize(final CoreComponent coreComponentParam,
        final BottomNavContext bottomNavContextParam) {
      this.cellPluginsMapProvider = new CellPluginsMapProvider(coreComponentParam);
      // SingleCheck returns the first ContentCellPlugins it creates on all later calls, so every
      // IndexFragment from this component shares one; the raw Provider cast bridges the factory's
      // generic type.
      this.contentCellPluginsProvider = SingleCheck.provider((Provider) ContentCellPlugins_Factory.create(cellPluginsMapProvider));
      this.fetchContentUseCaseProvider = new FetchContentUseCaseProvider(coreComponentParam);
      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      // Lets factories depend on the BottomNavContext passed to create like any other Provider; it
      // returns that same instance every time.
      this.bottomNavContextProvider = InstanceFactory.create(bottomNavContextParam);
      // No caching wrapper is applied, so the module factory is asked for a DirectionsMapper each
      // time an IndexViewModel is built.
      this.providesDestinationMapperProvider = IndexNavigationModule_ProvidesDestinationMapperFactory.create(bottomNavContextProvider);
      this.trackingServiceProvider = new TrackingServiceProvider(coreComponentParam);
      // Not cached, so each lookup through the view-model map builds a new IndexViewModel; the
      // follows manager comes from a module factory that takes no inputs.
      this.indexViewModelProvider = IndexViewModel_Factory.create(fetchContentUseCaseProvider, rxJavaSchedulerProvider, providesDestinationMapperProvider, trackingServiceProvider, NoOpFollowsManagerModule_ProvidesFollowManagerFactory.create());
      // The map holds Providers, not instances, so IndexViewModel is built only when its entry is
      // looked up and its get() called.
      this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(IndexViewModel.class, (Provider) indexViewModelProvider)
          .build();
      // Cached with SingleCheck, so every IndexFragment receives the same ViewModelFactory backed
      // by the one-entry map.
      this.viewModelFactoryProvider = SingleCheck.provider((Provider) ViewModelFactory_Factory.create(viewModelMapProvider));
      this.chartBeatProvider = new ChartBeatProvider(coreComponentParam);
      this.appFlavourProvider = new AppFlavourProvider(coreComponentParam);
      this.preferencesRepositoryProvider = new PreferencesRepositoryProvider(coreComponentParam);
      // Each IndexFragment gets the shared ContentCellPlugins and ViewModelFactory plus ChartBeat,
      // preferences and app flavour fetched from CoreComponent for that fragment.
      this.indexFragmentProvider = IndexFragment_Factory.create(contentCellPluginsProvider, viewModelFactoryProvider, chartBeatProvider, preferencesRepositoryProvider, appFlavourProvider);
      // Keyed by IndexFragment.class; the fragment is built only when this entry's Provider is
      // called.
      this.fragmentMapProvider = MapProviderFactory.<Class<? extends Fragment>, Fragment>builder(1).put(IndexFragment.class, (Provider) indexFragmentProvider)
          .build();
      // Cached, so repeated injections from this component hand out the same AppFragmentFactory.
      this.appFragmentFactoryProvider = SingleCheck.provider((Provider) AppFragmentFactory_Factory.create(fragmentMapProvider));
    }

    @Override
    public void inject(IndexActivity target) {
      injectIndexActivity(target);
    }

    /**
     * getAppInfo is read from CoreComponent on every injection, and a null from it throws through
     * checkNotNullFromComponent instead of reaching the activity.
     */
    public final IndexActivity injectIndexActivity(IndexActivity instance) {
      IndexActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      IndexActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    /**
     * Adapter Providers like this one hold the CoreComponent and call its getter on every get(),
     * so any caching is whatever CoreComponent does; a null result throws a NullPointerException
     * instead of reaching consumers.
     */
    public static final class CellPluginsMapProvider implements Provider<Map<Class<? extends Content>, Provider<CellPlugin>>> {
      public final CoreComponent coreComponent;

      public CellPluginsMapProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Map<Class<? extends Content>, Provider<CellPlugin>> get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPlugins());
      }
    }

    /**
     * Supplies CoreComponent's FetchRubikContentUseCase under the field name
     * fetchContentUseCaseProvider.
     */
    public static final class FetchContentUseCaseProvider implements Provider<FetchRubikContentUseCase> {
      public final CoreComponent coreComponent;

      public FetchContentUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FetchRubikContentUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getFetchRubikContentUseCase());
      }
    }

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
     * Reads CoreComponent's getPreferences, whose name differs from the PreferencesRepository type
     * it returns.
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
  }
}
