/*
 * Cell plugin for CollectionHeader content. createView inflates the header layout with cell
 * padding; bind fills the title and subtitle, then attaches the header's link to the whole cell.
 */
package uk.co.quarator.rubik.collectionheader.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.CollectionHeader
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.collection.header.databinding.RubikCollectionHeaderLayoutBinding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink
import uk.co.quarator.rubik.plugin.ui.showText

/**
 * A collection's title and subtitle; a tap opens the rest of the collection.
 */
class CollectionHeaderCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        RubikCollectionHeaderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            .apply { setCellPadding(dimensionResolver) }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // Other content fails this cast with a ClassCastException, which ContentAdapter passes to
        // its error listener.
        val header = content as CollectionHeader
        with(RubikCollectionHeaderLayoutBinding.bind(view)) {
            collectionHeaderTitle.text = header.text
            collectionHeaderSubtitle.showText(header.subtitle)
        }
        // Set on the root view, so a tap anywhere in the header sends the link's event to events.
        view.setLink(header.link, events)
    }
}
