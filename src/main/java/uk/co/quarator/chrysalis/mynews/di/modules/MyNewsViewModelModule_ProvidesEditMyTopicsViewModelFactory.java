/*
 * Builds EditMyTopicsViewModel for the graph from seven dependencies, each held as a Provider and
 * resolved only when get() runs. get() fetches all seven in the order of the module method's
 * parameters and passes them to MyNewsViewModelModule.providesEditMyTopicsViewModel, which calls
 * the view model's constructor. The static create builds the factory, and the static
 * providesEditMyTopicsViewModel calls the module without one. No view model is kept, so each get()
 * returns the result of a fresh module call.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import android.content.res.Resources;
import uk.co.quarator.android.editmytopics.CombineDataSourceService;
import uk.co.quarator.android.editmytopics.EditMyTopicsPagerFragmentProvider;
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel;
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider;
import uk.co.quarator.android.editmytopics.follows.FollowsStateManager;
import uk.co.quarator.android.editmytopics.search.SearchProvider;
import uk.co.quarator.android.editmytopics.uas.UASService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory implements Factory<EditMyTopicsViewModel> {
  /**
   * Each field supplies one argument of the module method and is only called inside get(), so
   * holding it costs nothing until a view model is needed.
   */
  public final Provider<EditMyTopicsFollowProvider> followProviderProvider;

  public final Provider<UASService> uasServiceProvider;

  public final Provider<FollowsStateManager> followsStateManagerProvider;

  public final Provider<SearchProvider> searchProviderProvider;

  public final Provider<CombineDataSourceService> combineDataSourceServiceProvider;

  public final Provider<EditMyTopicsPagerFragmentProvider> pagerFragmentProviderProvider;

  public final Provider<Resources> resourcesProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependency; the
   * first get() does.
   */
  public MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory(Provider<EditMyTopicsFollowProvider> followProviderProvider, Provider<UASService> uasServiceProvider, Provider<FollowsStateManager> followsStateManagerProvider, Provider<SearchProvider> searchProviderProvider, Provider<CombineDataSourceService> combineDataSourceServiceProvider, Provider<EditMyTopicsPagerFragmentProvider> pagerFragmentProviderProvider, Provider<Resources> resourcesProvider) {
    this.followProviderProvider = followProviderProvider;
    this.uasServiceProvider = uasServiceProvider;
    this.followsStateManagerProvider = followsStateManagerProvider;
    this.searchProviderProvider = searchProviderProvider;
    this.combineDataSourceServiceProvider = combineDataSourceServiceProvider;
    this.pagerFragmentProviderProvider = pagerFragmentProviderProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public EditMyTopicsViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in this order. If one
    // throws, the later ones are never called and no view model is built.
    return providesEditMyTopicsViewModel(followProviderProvider.get(), uasServiceProvider.get(), followsStateManagerProvider.get(), searchProviderProvider.get(), combineDataSourceServiceProvider.get(), pagerFragmentProviderProvider.get(), resourcesProvider.get());
  }

  /**
   * Returns a new factory on each call without resolving any provider.
   */
  public static MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory create(Provider<EditMyTopicsFollowProvider> followProviderProvider, Provider<UASService> uasServiceProvider, Provider<FollowsStateManager> followsStateManagerProvider, Provider<SearchProvider> searchProviderProvider, Provider<CombineDataSourceService> combineDataSourceServiceProvider, Provider<EditMyTopicsPagerFragmentProvider> pagerFragmentProviderProvider, Provider<Resources> resourcesProvider) {
    return new MyNewsViewModelModule_ProvidesEditMyTopicsViewModelFactory(followProviderProvider, uasServiceProvider, followsStateManagerProvider, searchProviderProvider, combineDataSourceServiceProvider, pagerFragmentProviderProvider, resourcesProvider);
  }

  public static EditMyTopicsViewModel providesEditMyTopicsViewModel(EditMyTopicsFollowProvider followProvider, UASService uasService, FollowsStateManager followsStateManager, SearchProvider searchProvider, CombineDataSourceService combineDataSourceService, EditMyTopicsPagerFragmentProvider pagerFragmentProvider, Resources resources) {
    // A null EditMyTopicsViewModel from the module would throw a NullPointerException here. The
    // module returns a newly constructed object, so that method cannot produce a null.
    return Preconditions.checkNotNullFromProvides(MyNewsViewModelModule.INSTANCE.providesEditMyTopicsViewModel(followProvider, uasService, followsStateManager, searchProvider, combineDataSourceService, pagerFragmentProvider, resources));
  }
}
