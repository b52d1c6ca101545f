package uk.co.quarator.rubik.plugin

import android.view.View
import android.view.ViewGroup
import io.reactivex.Observer
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * Renders one kind of Rubik content as a list cell; the core component maps each content class to
 * its plugin. A plugin that serves several content classes makes the view of each class.
 */
interface CellPlugin {
    fun createView(parent: ViewGroup, contentClass: Class<out Content>): View

    /**
     * Shows content in a view this plugin made for its class. Taps on links and the trackers a
     * cell sends go to events.
     */
    fun bind(view: View, content: Content, events: Observer<PluginItemEvent>)
}
