/*
 * Shows a Headline in an inflated layout: title, topic link, last update time, read time, and the
 * first contributor's name, role and picture. createView inflates the layout into a
 * ConstraintLayout once. bind then looks up those views again for each headline, using
 * ReadTimeProvider for the read-time text and ImageTransformer with ImageLoader for the picture.
 */
package uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.databinding.ChrysalisHeadlineLayoutBinding
import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.util.ReadTimeProvider
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink
import uk.co.quarator.rubik.plugin.ui.showText
import uk.co.quarator.rubik.plugin.util.ImageTransformer

/**
 * A story's headline: its title, its topic (a chip opening the topic), when it was updated, how
 * long it takes to read, and who wrote it, with their picture.
 */
class ChrysalisHeadlineCellPlugin @Inject constructor(
    private val imageLoader: ImageLoader,
    private val dimensionResolver: DimensionResolver,
    private val readTimeProvider: ReadTimeProvider,
    private val imageTransformer: ImageTransformer
) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        ConstraintLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setCellPadding(dimensionResolver)
            // The layout is inflated into this ConstraintLayout, so bind can later look up the
            // views from the same root.
            ChrysalisHeadlineLayoutBinding.inflate(LayoutInflater.from(context), this)
        }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        val headline = content as Headline
        // Only the first contributor is shown. A missing byline or an empty contributor list gives
        // null here.
        val contributor = headline.byline?.contributors?.firstOrNull()
        with(ChrysalisHeadlineLayoutBinding.bind(view)) {
            headlineTitle.text = headline.text
            headlineTopic.showText(headline.topic?.text)
            headlineTopic.setLink(headline.topic?.link, events)
            // A lastUpdated of zero or below counts as missing. Any other value is formatted as
            // epoch milliseconds, showing both date and time.
            headlineUpdated.showText(headline.lastUpdated.takeIf { it > 0 }?.let {
                DateUtils.formatDateTime(view.context, it, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
            })
            headlineReadTime.showText(headline.readTimeMinutes?.let { readTimeProvider.readTime(it) })
            // This reads the visibility that the two showText calls above have just set, so it
            // must stay after them. The separator shows only when both values are visible.
            headlineSeparator.isVisible = headlineUpdated.isVisible && headlineReadTime.isVisible
            headlineSeparator.setText(R.string.rubik_separator)
            headlineAuthor.showText(contributor?.name)
            headlineByline.showText(contributor?.role)
            // The view is hidden when the contributor has no picture, and then no load is started.
            headlineAuthorImage.isVisible = contributor?.image != null
            contributor?.image?.let { imageLoader.loadImage(headlineAuthorImage, imageTransformer.transform(it.source)) }
        }
    }
}
