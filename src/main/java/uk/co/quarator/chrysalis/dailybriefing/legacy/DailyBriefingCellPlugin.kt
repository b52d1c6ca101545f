/*
 * Renders the daily briefing promo as a rubik cell. createView builds a vertical LinearLayout with
 * a bold title TextView followed by a plain subtitle TextView. bind fills them from a
 * DailyBriefing and makes the whole cell a link.
 */
package uk.co.quarator.chrysalis.dailybriefing.legacy

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.content.dailybriefing.DailyBriefing
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink

/**
 * The daily briefing's promo: its title and subtitle, the whole cell leading to the briefing.
 */
class DailyBriefingCellPlugin @Inject constructor(
    private val dimensionResolver: DimensionResolver,
    private val analyticsServices: TrackingService
) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // Bold keeps the current typeface's family. Child order matters, since bind reads the
            // title from index 0 and the subtitle from index 1.
            addView(TextView(context).apply { setTypeface(typeface, Typeface.BOLD) })
            addView(TextView(context))
            setCellPadding(dimensionResolver)
        }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // Content other than a DailyBriefing, or a view not made by createView, throws
        // ClassCastException.
        val briefing = content as DailyBriefing
        val cell = view as LinearLayout
        (cell.getChildAt(0) as TextView).text = briefing.title
        (cell.getChildAt(1) as TextView).text = briefing.subtitle
        cell.setLink(briefing.link, events)
    }
}
