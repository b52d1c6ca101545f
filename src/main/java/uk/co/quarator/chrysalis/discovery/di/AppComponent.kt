package uk.co.quarator.chrysalis.discovery.di

import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity

/**
 * The home screen's component, whichever of the two DiscoveryActivity builds: the UK home
 * ([DiscoveryComponent]) or the top stories home of the other editions ([TopStoriesComponent]).
 */
interface AppComponent {
    fun inject(activity: DiscoveryActivity)
}
