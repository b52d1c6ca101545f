/*
 * Shows a SectionHeader as an inflated title row with the cell padding applied. bind sets the
 * title, shows the chevron only when the header has a link, and passes that link to setLink for
 * the whole row.
 */
package uk.co.quarator.chrysalis.plugin.cell.sectionheader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.index.header.databinding.RubikItemSectionTitleBinding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink

/**
 * A section's title; with a link it shows a chevron and opens the section.
 */
class SectionHeaderCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        RubikItemSectionTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            .apply { setCellPadding(dimensionResolver) }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        val header = content as SectionHeader
        with(RubikItemSectionTitleBinding.bind(view)) {
            titleItemName.text = header.text
            // The chevron is recomputed on every bind, so a rebound row drops a chevron left by an
            // earlier linked header.
            digestChevron.isVisible = header.link != null
        }
        view.setLink(header.link, events)
    }
}
