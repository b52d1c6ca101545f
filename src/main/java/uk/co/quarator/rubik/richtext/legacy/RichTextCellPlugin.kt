/*
 * Shows a Text item as a rich-text cell. createView builds a RichTextComponent with the shared
 * cell padding, and bind renders the text, turning each link tap into an ItemClickEvent with
 * whatever render hands its callback, plus the view.
 */
package uk.co.quarator.rubik.richtext.legacy

import android.view.View
import android.view.ViewGroup
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.span.Text
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.richtext.RichTextComponent

/**
 * A paragraph or crosshead of a story; its links open where they lead.
 */
class RichTextCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        RichTextComponent(parent.context).apply { setCellPadding(dimensionResolver) }

    /**
     * Both casts are unchecked, so bind must get only a view from createView and Text content; any
     * other pairing throws ClassCastException.
     */
    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) =
        (view as RichTextComponent).render(content as Text) { events.onNext(PluginItemEvent.ItemClickEvent(it, view)) }
}
