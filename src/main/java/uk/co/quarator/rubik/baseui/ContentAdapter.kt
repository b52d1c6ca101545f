/*
 * Adapter that keeps only the content items with a registered plugin and hands view creation and
 * binding to that plugin. Calling submit or assigning plugins reruns the filter and refreshes the
 * whole list. View types are indices into a growing list of content classes.
 */
package uk.co.quarator.rubik.baseui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * Shows each content item through the plugin of its class; an item no plugin shows is left out.
 * The cells' taps and trackers come out of events. A plugin that fails to bind its item is
 * reported to errorListener.
 */
class ContentAdapter : RecyclerView.Adapter<ContentAdapter.CellViewHolder>() {

    /**
     * Handed to every plugin's bind as its Observer; outside code sees it only as the events
     * Observable.
     */
    private val itemEvents = PublishSubject.create<PluginItemEvent>()
    val events: Observable<PluginItemEvent> = itemEvents

    var errorListener: (Throwable) -> Unit = {}

    var plugins: Map<Class<out Content>, CellPlugin> = emptyMap()
        set(value) {
            field = value
            update()
        }

    private var content: List<Content> = emptyList()
    private var shown: List<Content> = emptyList()
    private val viewTypes = mutableListOf<Class<out Content>>()

    fun submit(content: List<Content>) {
        this.content = content
        update()
    }

    private fun update() {
        shown = content.filter { plugins.containsKey(it.javaClass) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun getItemViewType(position: Int): Int {
        val contentClass = shown[position].javaClass
        // A class gets the next index when first seen and keeps it, so the index is a stable view
        // type. For example, article, video, article yields types 0, 1, 0.
        if (contentClass !in viewTypes) viewTypes.add(contentClass)
        return viewTypes.indexOf(contentClass)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        val contentClass = viewTypes[viewType]
        return CellViewHolder(plugins.getValue(contentClass).createView(parent, contentClass))
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        val item = shown[position]
        try {
            // A RuntimeException from one plugin goes to errorListener and the list keeps running;
            // other throwables propagate.
            plugins.getValue(item.javaClass).bind(holder.itemView, item, itemEvents)
        } catch (e: RuntimeException) {
            errorListener(e)
        }
    }

    class CellViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
