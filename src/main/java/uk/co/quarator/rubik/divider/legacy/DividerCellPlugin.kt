/*
 * Builds a divider cell: a FrameLayout given the cell padding from DimensionResolver, holding one
 * child view as wide as the frame, filled with the divider colour and as tall as the resolved
 * divider height. The same view serves any content class, and binding changes nothing because the
 * view shows no item data.
 */
package uk.co.quarator.rubik.divider.legacy

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding

/**
 * A thin line between items, inside the cells' margins.
 */
class DividerCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        FrameLayout(parent.context).apply {
            // The padding goes on the frame, so the line is inset by the cell padding rather than
            // spanning the full width.
            setCellPadding(dimensionResolver)
            addView(View(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.rubik_divider))
            }, ViewGroup.LayoutParams.MATCH_PARENT, dimensionResolver.resolve(R.dimen.rubik_divider_height))
        }

    /**
     * Nothing to bind: every divider looks the same.
     */
    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) = Unit
}
