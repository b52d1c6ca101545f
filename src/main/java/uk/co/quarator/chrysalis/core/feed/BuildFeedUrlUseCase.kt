/*
 * Turns the endpoint that GetEndpointUseCase picks for a screen into a feed URL by filling in
 * three placeholders. The placeholders take the signed-in user's post area code in upper case, the
 * stored audience segment, and whether the app is out of date. All three values are looked up
 * again on each build call. An endpoint with no placeholders passes through unchanged.
 */
package uk.co.quarator.chrysalis.core.feed

import javax.inject.Inject
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.CheckCompatibilityUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository

class BuildFeedUrlUseCase @Inject constructor(
    private val signInProvider: SignInProvider,
    private val getEndpointUseCase: GetEndpointUseCase,
    private val preferencesRepository: PreferencesRepository,
    private val checkCompatibilityUseCase: CheckCompatibilityUseCase
) : AblFeedUrlBuilder {

    companion object {
        const val POSTCODE_TEMPLATE = "{client_loc}"
        const val SEGMENT_ID_TEMPLATE = "{segment_id}"
        const val UPDATE_REQUIRED_TEMPLATE = "{client_needs_update}"
    }

    /**
     * Applies the pairs in order and replaces every occurrence of each one. A null value becomes
     * an empty string, so with no signed-in user "clientLoc={client_loc}" becomes "clientLoc=".
     */
    private fun String.replaceTemplates(vararg params: Pair<String, String?>): String =
        params.fold(this) { url, (template, value) ->
            url.replace(template, value ?: "")
        }

    override fun build(screen: Screen): String {
        val endpoint = getEndpointUseCase.getEndpoint(screen)

        val postcode = signInProvider.getSignedInUser()?.postAreaCode?.uppercase()
        val segmentId = preferencesRepository.getAudienceSegment()
        val clientNeedsUpdate = checkCompatibilityUseCase.checkCompatibility().isOutOfDate().toString()

        return endpoint.replaceTemplates(
            POSTCODE_TEMPLATE to postcode,
            SEGMENT_ID_TEMPLATE to segmentId,
            UPDATE_REQUIRED_TEMPLATE to clientNeedsUpdate,
        )
    }
}
