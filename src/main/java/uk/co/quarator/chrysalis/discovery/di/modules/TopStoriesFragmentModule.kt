/*
 * Adds five fragments to a map multibinding, each under its own class as the FragmentKey. Each is
 * bound with @Binds, so every entry is built through the fragment's own @Inject constructor.
 * Fragments with constructor arguments, such as TopStoriesFragment, cannot be built by the
 * platform's default no-argument instantiation.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.quarator.chrysalis.core.fragment.FragmentKey
import uk.co.quarator.chrysalis.discovery.ui.TopStoriesFragment
import uk.co.quarator.chrysalis.listenscreen.ListenFragment
import uk.co.quarator.chrysalis.popularsscreen.PopularFragment
import uk.co.quarator.chrysalis.topicsscreen.TopicsFragment
import uk.co.quarator.chrysalis.videosscreen.VideosFragment

/**
 * The fragments of the editions without sign-in: the top stories home and the feed tabs.
 */
@Module
abstract class TopStoriesFragmentModule {

    /**
     * The key has to be the class the fragment is requested by. Two entries with the same key in
     * one graph stop the graph from building.
     */
    @FragmentKey(TopStoriesFragment::class)
    @IntoMap
    @Binds
    abstract fun bindTopStoriesFragment(topStoriesFragment: TopStoriesFragment): Fragment

    @FragmentKey(ListenFragment::class)
    @IntoMap
    @Binds
    abstract fun bindListenFragment(listenFragment: ListenFragment): Fragment

    @FragmentKey(VideosFragment::class)
    @IntoMap
    @Binds
    abstract fun bindVideosFragment(videosFragment: VideosFragment): Fragment

    @FragmentKey(TopicsFragment::class)
    @IntoMap
    @Binds
    abstract fun bindTopicsFragment(topicsFragment: TopicsFragment): Fragment

    @FragmentKey(PopularFragment::class)
    @IntoMap
    @Binds
    abstract fun bindPopularFragment(popularFragment: PopularFragment): Fragment
}
