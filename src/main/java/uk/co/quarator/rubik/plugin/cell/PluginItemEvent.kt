package uk.co.quarator.rubik.plugin.cell

import android.view.View
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.link.Tracker

/**
 * What a cell tells its screen: a link was tapped (on view, for a shared transition), or a tracker
 * is to be sent.
 */
sealed class PluginItemEvent {
    data class ItemClickEvent(val payload: Link, val view: View? = null) : PluginItemEvent()

    data class TrackEvent(val tracker: Tracker) : PluginItemEvent()
}
