/*
 * Inflates the headline layout with the cell padding, then fills it from HeadlineNew content. The
 * title is set directly, the topic's text and link go on the topic view, and the last-updated time
 * is formatted as a date and time; the first-published view is hidden.
 */
package uk.co.quarator.rubik.headline_new.legacy

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.HeadlineNew
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.headline_new.databinding.RubikHeadlineNewLayoutBinding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink
import uk.co.quarator.rubik.plugin.ui.showText

/**
 * The newer headline: the title, the topic as a chip opening it, and when the story was last
 * published.
 */
class HeadlineNewCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        RubikHeadlineNewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            .apply { setCellPadding(dimensionResolver) }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // The cast throws ClassCastException if any other Content type is bound with this plugin.
        val headline = (content as HeadlineNew).headline
        with(RubikHeadlineNewLayoutBinding.bind(view)) {
            headlineTitle.text = headline.text
            // A null topic passes null text here and a null link on the next line.
            headlineTopic.showText(headline.topic?.text)
            headlineTopic.setLink(headline.topic?.link, events)
            // Hidden on every bind, since this cell shows only the last-updated time.
            headlineFirstPublished.isVisible = false
            // A lastUpdated of zero or below counts as unset: takeIf yields null, so showText gets
            // null instead of a formatted epoch.
            headlineLastPublished.showText(headline.lastUpdated.takeIf { it > 0 }?.let {
                // Formats in the device's locale and time zone, showing both the date and the time
                // of day.
                DateUtils.formatDateTime(view.context, it, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
            })
        }
    }
}
