/*
 * Registers the My News, topics carousel and Edit My Topics view models in a map keyed by their
 * class, and builds a ViewModelFactory over that map. Each map value is a Provider, so a view
 * model is only made when its provider is called. EditMyTopicsViewModel is constructed here from
 * its seven dependencies, while the other two arrive ready-made as parameters.
 */
package uk.co.quarator.chrysalis.mynews.di.modules

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Provider
import uk.co.quarator.android.editmytopics.CombineDataSourceService
import uk.co.quarator.android.editmytopics.EditMyTopicsPagerFragmentProvider
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowsStateManager
import uk.co.quarator.android.editmytopics.search.SearchProvider
import uk.co.quarator.android.editmytopics.uas.UASService
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel
import uk.co.quarator.chrysalis.mynews.ui.MyNewsViewModel

/**
 * The view models of My News, its topics carousel and Edit My Topics.
 */
@Module
object MyNewsViewModelModule {

    /**
     * The constructor is called directly, so each call returns a new EditMyTopicsViewModel built
     * from the dependencies resolved for that call.
     */
    @Provides
    fun providesEditMyTopicsViewModel(
        followProvider: EditMyTopicsFollowProvider,
        uasService: UASService,
        followsStateManager: FollowsStateManager,
        searchProvider: SearchProvider,
        combineDataSourceService: CombineDataSourceService,
        pagerFragmentProvider: EditMyTopicsPagerFragmentProvider,
        resources: Resources
    ): EditMyTopicsViewModel = EditMyTopicsViewModel(
        followProvider, uasService, followsStateManager, searchProvider, combineDataSourceService, pagerFragmentProvider, resources
    )

    @Provides
    @IntoMap
    @ViewModelKey(MyNewsViewModel::class)
    fun providesMyNewsViewModelMap(viewModel: MyNewsViewModel): ViewModel = viewModel

    /**
     * This entry's view model comes from providesEditMyTopicsViewModel above, so resolving it runs
     * that constructor call.
     */
    @Provides
    @IntoMap
    @ViewModelKey(EditMyTopicsViewModel::class)
    fun providesEditMyTopicsViewModelMap(viewModel: EditMyTopicsViewModel): ViewModel = viewModel

    @Provides
    @IntoMap
    @ViewModelKey(MyTopicsCarouselViewModel::class)
    fun providesMyTopicsCarouselViewModelMap(viewModel: MyTopicsCarouselViewModel): ViewModel = viewModel

    /**
     * The factory Edit My News makes its view models with.
     */
    @Provides
    fun providesEditMyTopicsViewModelFactory(
        viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory = ViewModelFactory(viewModels)
}
