package uk.co.quarator.rubik.plugin.ui

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import io.reactivex.Observer
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.plugin.R
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.image.transform

/**
 * The cells' margin around their content.
 */
fun View.setCellPadding(dimensionResolver: DimensionResolver) {
    val margin = dimensionResolver.resolve(R.dimen.rubik_cell_margin)
    setPadding(margin, margin / 2, margin, margin / 2)
}

/**
 * A tap on the view opens link (the view goes along for a shared transition); no link, no tap.
 */
fun View.setLink(link: Link?, events: Observer<PluginItemEvent>) {
    if (link == null) {
        setOnClickListener(null)
        isClickable = false
    } else {
        setOnClickListener { events.onNext(PluginItemEvent.ItemClickEvent(link, it)) }
    }
}

/**
 * Loads the image at the screen's width; no image hides the view.
 */
fun ImageView.showImage(image: Image?) {
    isVisible = image != null
    image?.let {
        contentDescription = it.metadata?.altText
        GlideImageLoader(context).loadImage(this, it.source.url.transform(resources.displayMetrics.widthPixels, it.source.sizingMethod))
    }
}

/**
 * Shows the text; none hides the view.
 */
fun TextView.showText(value: CharSequence?) {
    text = value
    isVisible = !value.isNullOrEmpty()
}

/**
 * How long ago a time (milliseconds since the epoch) was, as of now; none or 0 shows nothing.
 */
fun TextView.showTimeAgo(time: Long?, now: Long) =
    showText(time?.takeIf { it > 0 }?.let { DateUtils.getRelativeTimeSpanString(it, now, DateUtils.MINUTE_IN_MILLIS) })
