package uk.co.quarator.rubik.mediaplayer

import uk.co.quarator.mediaselector.MediaSelectorClientConfiguration
import uk.co.quarator.mediaselector.MediaSet
import uk.co.quarator.mediaselector.request.MediaSelectorRequestParameters
import uk.co.quarator.smpan.MediaSelectorBaseUrl
import uk.co.quarator.smpan.SMPMediaSelectorConfiguration
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl

/**
 * How the players ask the media selector for media: at its (secure) address, as the player's
 * agent, for progressive media from the mobile media set.
 */
class RubikMediaSelectorConfigurationProvider(
    private val secureMediaSelectorBaseUrl: SecureMediaSelectorBaseUrl,
    private val smpAgentConfig: SmpAgentConfig,
) {
    fun get(): MediaSelectorClientConfiguration = object : SMPMediaSelectorConfiguration(
        MediaSelectorBaseUrl(),
        secureMediaSelectorBaseUrl,
        smpAgentConfig.userAgent.toString(),
    ) {
        override fun getDefaultParameters(): MediaSelectorRequestParameters =
            MediaSelectorRequestParameters().addParameter("transferformat", "plain")

        override fun getMediaSet(): MediaSet = MediaSet.fromString("journalism-http-mobile")
    }
}
