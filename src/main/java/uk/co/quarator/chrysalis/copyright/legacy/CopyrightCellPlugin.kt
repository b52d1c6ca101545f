package uk.co.quarator.chrysalis.copyright.legacy

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView
import io.reactivex.Observer
import java.util.Calendar
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Copyright
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.StringResolver

/**
 * The copyright line, with the year the story was last updated.
 */
class CopyrightCellPlugin @Inject constructor(private val stringResolver: StringResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        MaterialTextView(parent.context).apply {
            // The same cell margin on every side.
            val margin = resources.getDimensionPixelSize(R.dimen.rubik_cell_margin)
            setPadding(margin, margin, margin, margin)
            TextViewCompat.setTextAppearance(this, android.R.style.TextAppearance_Small)
        }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // The year comes from the device's default time zone, so a time near midnight on the last
        // day of a year can give either year depending on the zone.
        val year = Calendar.getInstance().apply { timeInMillis = (content as Copyright).lastUpdated }.get(Calendar.YEAR)
        (view as MaterialTextView).text = "${stringResolver.resolve(R.string.copyright_label)} © $year"
    }
}
