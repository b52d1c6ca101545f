/*
 * Reports whether the ABL feeds come from a local source, judged by the feed source chosen in
 * settings.
 */
package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import javax.inject.Inject
import uk.co.quarator.chrysalis.ablinteractor.ABLConfigUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference

/**
 * Reads the source of the ABL feeds from the content-feed choice in settings.
 */
class AblConfigInteractor @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : ABLConfigUseCase {

    /**
     * Only the showcase and spike-channel choices count as local; every other choice gives false,
     * including live, team and a custom URL.
     */
    override fun isLocalSource(): Boolean = when (preferencesRepository.getDiscoveryAPI()) {
        DiscoveryApiPreference.ShowcaseUrl, DiscoveryApiPreference.AblSpikeChannelUrl -> true
        else -> false
    }
}
