package uk.co.quarator.chrysalis.core.sharedpreferences.mapper

/**
 * Turns the stored feed source setting into a [DiscoveryApiPreference]; a value that is none of the
 * choices reads as the live feeds.
 */
object DiscoveryApiPreferenceMapper {
    fun map(
        checkedValue: String,
        liveValue: String,
        teamValue: String,
        spikeChannelValue: String,
        customValue: String,
        customUrl: String,
        showcaseChannelValue: String
    ): DiscoveryApiPreference = when (checkedValue) {
        liveValue -> DiscoveryApiPreference.AblLive
        teamValue -> DiscoveryApiPreference.AblTeam
        spikeChannelValue -> DiscoveryApiPreference.AblSpikeChannelUrl
        customValue -> DiscoveryApiPreference.CustomAblUrl(customUrl)
        showcaseChannelValue -> DiscoveryApiPreference.ShowcaseUrl
        else -> DiscoveryApiPreference.AblLive
    }
}
