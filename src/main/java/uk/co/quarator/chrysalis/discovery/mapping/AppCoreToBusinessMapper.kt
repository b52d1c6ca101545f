package uk.co.quarator.chrysalis.discovery.mapping

import android.content.Intent
import uk.co.quarator.appcore.renderer.shared.datatypes.IntentLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.RefreshLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Tracker
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link as BusinessLink

/**
 * Turns a link opened on an AppCore page back into what the app acts on: the business link its
 * first payload carries, a refresh of the page, or an intent with the trackers to send.
 */
object AppCoreToBusinessMapper {
    fun mapToBusiness(
        event: OpenLinkEvent,
        onLinkSuccess: (BusinessLink) -> Unit,
        onLinkFail: () -> Unit,
        onEventTracker: (Intent?, List<Tracker>?) -> Unit
    ) {
        when (val link = event.link) {
            is Link -> when (val data = link.payloads.firstOrNull()?.data) {
                is BusinessLink -> onLinkSuccess(data)
                else -> onEventTracker(data as? Intent, link.trackers)
            }
            RefreshLink -> onLinkFail()
            is IntentLink -> onEventTracker(link.payload.data as? Intent, null)
        }
    }
}
