/*
 * Builds a vertical list, rendering each text of the content into an inflated rich-text row and
 * putting a number or a bullet before it. Clicks on a row's links go out as item click events
 * carrying that row as the view.
 */
package uk.co.quarator.chrysalis.contentlist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.chrysalis.content.span.TextList
import uk.co.quarator.chrysalis.contentlist.databinding.ItemOrderableRichTextBinding
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * A list of rich texts, numbered where it is ordered and bulleted where not; their links open
 * where they lead.
 */
class TextListCellPlugin @Inject constructor() : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        val list = content as TextList
        val items = view as LinearLayout
        // A view may be bound again with other content, so the rows of the last bind are removed
        // first.
        items.removeAllViews()
        list.listItems.forEachIndexed { index, text ->
            val item = ItemOrderableRichTextBinding.inflate(LayoutInflater.from(items.context), items, true).richTextContainer
            item.render(text) { events.onNext(PluginItemEvent.ItemClickEvent(it, item)) }
            // Numbering is one-based: the third item gets "3. ".
            val marker = if (list.ordering == TextList.Ordering.Ordered) "${index + 1}. " else "\u2022 "
            // Prefixed after render, and concat keeps the spans the render set, so links still
            // work after the marker is added.
            item.text = TextUtils.concat(marker, item.text)
        }
    }
}
