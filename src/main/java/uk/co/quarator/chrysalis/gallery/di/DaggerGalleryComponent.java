/*
 * Builds the gallery feature's dependency graph on top of a CoreComponent and injects
 * GalleryActivity from it. factory() returns a factory whose create checks the core component and
 * constructs GalleryComponentImpl, whose constructor wires the providers once in initialize. The
 * four nested providers forward each get() to the matching CoreComponent getter and reject a null
 * result. Their values feed the mapper and GalleryViewModel factories. The view model is keyed
 * into a class-to-provider map backing a memoized ViewModelFactory. That factory backs
 * GalleryFragment, whose own map backs a memoized AppFragmentFactory, and this is the object
 * handed to the activity.
 */
package uk.co.quarator.chrysalis.gallery.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import uk.co.quarator.android.media.player.MediaPlayerFactory;
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory_Factory;
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory;
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory_Factory;
import uk.co.quarator.chrysalis.gallery.di.modules.GalleryModule_ProvideModelToAppCoreMapperFactory;
import uk.co.quarator.chrysalis.gallery.ui.GalleryActivity;
import uk.co.quarator.chrysalis.gallery.ui.GalleryActivity_MembersInjector;
import uk.co.quarator.chrysalis.gallery.ui.GalleryFragment;
import uk.co.quarator.chrysalis.gallery.ui.GalleryFragment_Factory;
import uk.co.quarator.chrysalis.gallery.ui.GalleryViewModel;
import uk.co.quarator.chrysalis.gallery.ui.GalleryViewModel_Factory;
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper;

@DaggerGenerated
public final class DaggerGalleryComponent {
  public static GalleryComponent.Factory factory() {
    return new GalleryComponentFactory();
  }

  public static final class GalleryComponentFactory implements GalleryComponent.Factory {
    @Override
    public GalleryComponent create(CoreComponent coreComponent) {
      // Fails at creation with NullPointerException on a null core component, rather than on the
      // first dependency lookup.
      Preconditions.checkNotNull(coreComponent);
      return new GalleryComponentImpl(coreComponent);
    }
  }

  public static final class GalleryComponentImpl implements GalleryComponent {
    public final CoreComponent coreComponent;

    public final GalleryComponentImpl galleryComponentImpl = this;

    public Provider<GalleryFragment> galleryFragmentProvider;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public GalleryComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      // initialize must run before any provider field is read; until then every provider field
      // declared below is null.
      initialize(coreComponentParam);

    }

    public Provider<FetchBusinessResponseUseCase> fetchBusinessResponseUseCaseProvider;

    public Provider<RxJavaScheduler> rxJavaSchedulerProvider;

    public Provider<Context> contextProvider;

    public Provider<MediaPlayerFactory> mediaPlayerFactoryProvider;

    public Provider<ModelToAppCoreMapper> modelToAppCoreMapperProvider;

    public Provider<GalleryViewModel> galleryViewModelProvider;

    /**
     * Raw-typed: holds the class-to-provider map of view models that initialize builds and passes
     * to ViewModelFactory_Factory.
     */
    public Provider mapOfClassOfAndProviderOfOfViewModelProvider;

    public Provider mapOfClassOfAndProviderOfOfFragmentProvider;

    public Provider<AppFragmentFactory> appFragmentFactoryProvider;

    @SuppressWarnings("unchecked")
    public final void initialize(final CoreComponent coreComponentParam) {
      // Order matters: each create call uses only providers assigned on earlier lines, so moving a
      // line upward would hand a null provider to a factory.
      this.fetchBusinessResponseUseCaseProvider = new FetchBusinessResponseUseCaseProvider(coreComponentParam);
      this.rxJavaSchedulerProvider = new RxJavaSchedulerProvider(coreComponentParam);
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.mediaPlayerFactoryProvider = new MediaPlayerFactoryProvider(coreComponentParam);
      this.modelToAppCoreMapperProvider = GalleryModule_ProvideModelToAppCoreMapperFactory.create(contextProvider, mediaPlayerFactoryProvider);
      this.galleryViewModelProvider = GalleryViewModel_Factory.create(fetchBusinessResponseUseCaseProvider, rxJavaSchedulerProvider, modelToAppCoreMapperProvider);
      // The map holds only the GalleryViewModel provider, keyed by its class; the raw cast lets
      // the typed provider go into a map of general providers.
      this.mapOfClassOfAndProviderOfOfViewModelProvider = MapProviderFactory.builder(1).put(GalleryViewModel.class, (Provider) galleryViewModelProvider).build();
      // SingleCheck memoizes the value built by the wrapped factory, so later gets reuse one
      // ViewModelFactory within this component instead of building a new one each time.
      this.viewModelFactoryProvider = SingleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfOfViewModelProvider));
      // Not memoized: each get builds a new GalleryFragment, and every fragment receives the same
      // cached ViewModelFactory provider.
      this.galleryFragmentProvider = GalleryFragment_Factory.create(viewModelFactoryProvider);
      this.mapOfClassOfAndProviderOfOfFragmentProvider = MapProviderFactory.builder(1).put(GalleryFragment.class, (Provider) galleryFragmentProvider).build();
      // Uses the same memoization as the view model factory, over a map that holds only the
      // GalleryFragment provider.
      this.appFragmentFactoryProvider = SingleCheck.provider(AppFragmentFactory_Factory.create(mapOfClassOfAndProviderOfOfFragmentProvider));
    }

    @Override
    public void inject(GalleryActivity galleryActivity) {
      injectGalleryActivity(galleryActivity);
    }

    public final GalleryActivity injectGalleryActivity(GalleryActivity instance) {
      // Reuses the memoized AppFragmentFactory, so activities injected by this component share it.
      GalleryActivity_MembersInjector.injectFragmentFactory(instance, appFragmentFactoryProvider.get());
      // AppInfo is read directly from the core component on each injection;
      // checkNotNullFromComponent throws if the core component returns null.
      GalleryActivity_MembersInjector.injectAppInfo(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppInfo()));
      return instance;
    }

    /**
     * Adapts a CoreComponent getter to a Provider so the factories wired in initialize read the
     * value at get() time rather than at wiring time; the other three nested providers follow the
     * same pattern.
     */
    public static final class FetchBusinessResponseUseCaseProvider implements Provider<FetchBusinessResponseUseCase> {
      public final CoreComponent coreComponent;

      public FetchBusinessResponseUseCaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public FetchBusinessResponseUseCase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getFetchBusinessResponseUseCase());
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
  }
}
