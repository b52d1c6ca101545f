/*
 * Shows a ChipList as one line of chips inside a horizontal scroll view, with each chip opening
 * its own link. createView builds the scroll view around a single ChipGroup. bind empties that
 * group and adds a new Chip for each entry.
 */
package uk.co.quarator.chrysalis.plugin.cell.chips

import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.chrysalis.content.chips.ChipList
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink

/**
 * A row of chips, scrolled sideways, each opening its link.
 */
class ChipsCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        HorizontalScrollView(parent.context).apply {
            setCellPadding(dimensionResolver)
            isHorizontalScrollBarEnabled = false
            // The single-line setting keeps the chips in one row, so the scroll view handles any
            // overflow instead of the chips wrapping.
            addView(ChipGroup(context).apply { isSingleLine = true })
        }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        val group = (view as HorizontalScrollView).getChildAt(0) as ChipGroup
        // The group is emptied first so a rebound view shows only this list's chips. An empty list
        // leaves no chips at all.
        group.removeAllViews()
        (content as ChipList).chips.forEach { chip ->
            group.addView(Chip(view.context).apply {
                text = chip.title
                setLink(chip.link, events)
            })
        }
    }
}
