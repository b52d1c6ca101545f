package uk.co.quarator.rubik.container.legacy

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import io.reactivex.Observer
import javax.inject.Inject
import javax.inject.Provider
import uk.co.quarator.rubik.content.Container
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

/**
 * The items of a container, one under another in one cell, each shown by the plugin of its class
 * (a container inside it too); an item no plugin shows is left out.
 */
class ContainerPlugin @Inject constructor(
    private val plugins: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>>,
    private val dimensionResolver: DimensionResolver
) : CellPlugin {

    private val resolved = mutableMapOf<Class<out Content>, CellPlugin>()

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        val layout = view as LinearLayout
        layout.removeAllViews()
        (content as Container).items.forEach { item ->
            val plugin = plugin(item.javaClass) ?: return@forEach
            val child = plugin.createView(layout, item.javaClass)
            plugin.bind(child, item, events)
            layout.addView(child)
        }
    }

    private fun plugin(contentClass: Class<out Content>): CellPlugin? =
        resolved[contentClass] ?: plugins[contentClass]?.get()?.also { resolved[contentClass] = it }
}
