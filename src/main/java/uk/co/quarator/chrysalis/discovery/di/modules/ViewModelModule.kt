/*
 * Adds six view models to a map multibinding under their own classes via ViewModelKey. Each is
 * bound with @Binds to its injectable implementation, so the map's values are typed as ViewModel
 * while each one is built with its own dependencies.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelKey
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryViewModel
import uk.co.quarator.chrysalis.index.ui.IndexViewModel
import uk.co.quarator.chrysalis.listenscreen.ListenViewModel
import uk.co.quarator.chrysalis.popularsscreen.PopularViewModel
import uk.co.quarator.chrysalis.topicsscreen.TopicsViewModel
import uk.co.quarator.chrysalis.videosscreen.VideosViewModel

/**
 * The view models of the home screen and its tabs and pages.
 */
@Module
abstract class ViewModelModule {

    /**
     * Keyed by DiscoveryViewModel itself, the class TopStoriesFragment asks for. A second binding
     * under the same key in one graph makes the graph fail to build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DiscoveryViewModel::class)
    abstract fun bindDiscoveryViewModel(viewModel: DiscoveryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ListenViewModel::class)
    abstract fun bindListenViewModel(viewModel: ListenViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VideosViewModel::class)
    abstract fun bindVideosViewModel(viewModel: VideosViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TopicsViewModel::class)
    abstract fun bindTopicsViewModel(viewModel: TopicsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PopularViewModel::class)
    abstract fun bindPopularViewModel(viewModel: PopularViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IndexViewModel::class)
    abstract fun bindIndexViewModel(viewModel: IndexViewModel): ViewModel
}
