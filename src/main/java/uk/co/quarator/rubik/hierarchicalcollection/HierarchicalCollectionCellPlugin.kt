/*
 * Shows hierarchical collection promos in one of two layouts: the horizontal text-only promo gets
 * the text-only layout, while the large, horizontal and grid promos share the large layout with an
 * image. createView picks the layout from the content class and bind picks the binding from the
 * content's runtime type, so the two choices must agree. Both bindings share helpers: bindBadges
 * sets the live, breaking and media labels from badge styles, and bindTopic fills the topic link
 * and, for dated cards, a relative timestamp. A tap on the cell opens the promo's link.
 */
package uk.co.quarator.rubik.hierarchicalcollection

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalTextOnlyPromo
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionLargePromo
import uk.co.quarator.rubik.content.promo.DatedPromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.hierarchicalcollection.databinding.RubikHcHorizontalTextOnlyPromoLayoutBinding
import uk.co.quarator.rubik.hierarchicalcollection.databinding.RubikHcLargePromoLayoutBinding
import uk.co.quarator.rubik.hierarchicalcollection.databinding.RubikTopicContainerBinding
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink
import uk.co.quarator.rubik.plugin.ui.showImage
import uk.co.quarator.rubik.plugin.ui.showText

/**
 * The promos of a hierarchical collection: the leading one large, the others with their image (in
 * the grid on tablets) or as text alone.
 */
class HierarchicalCollectionCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View {
        val inflater = LayoutInflater.from(parent.context)
        // Only the text-only class gets its own layout; every other class gets the large layout.
        val root = if (contentClass == HierarchicalCollectionHorizontalTextOnlyPromo::class.java) {
            RubikHcHorizontalTextOnlyPromoLayoutBinding.inflate(inflater, parent, false).root
        } else {
            RubikHcLargePromoLayoutBinding.inflate(inflater, parent, false).root
        }
        // Cell padding is applied once here, whichever layout was inflated.
        return root.apply { setCellPadding(dimensionResolver) }
    }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // Each handled class binds the same layout createView chose for it; the three
        // image-bearing promos differ only in their content class.
        when (content) {
            is HierarchicalCollectionHorizontalTextOnlyPromo -> RubikHcHorizontalTextOnlyPromoLayoutBinding.bind(view).bindPromo(content.promo, events)
            is HierarchicalCollectionLargePromo -> RubikHcLargePromoLayoutBinding.bind(view).bindPromo(content.promo, events)
            is HierarchicalCollectionHorizontalPromo -> RubikHcLargePromoLayoutBinding.bind(view).bindPromo(content.promo, events)
            is HierarchicalCollectionGridPromo -> RubikHcLargePromoLayoutBinding.bind(view).bindPromo(content.promo, events)
        }
    }
}

/**
 * A promo with its image: its title and summary, its badges and topic; a tap opens it.
 */
fun RubikHcLargePromoLayoutBinding.bindPromo(promo: PromoCard, events: Observer<PluginItemEvent>) {
    imageview.showImage(promo.image)
    // The image container is hidden when there is no image, so no empty image space is left.
    imageviewContainer.isVisible = promo.image != null
    title.text = promo.text
    description.showText(promo.subText)
    // The badge views are passed in one by one because both layouts have them under the same names
    // but in different binding classes.
    bindBadges(promo, liveText, livePulse, breakingBadge, duration, pageTypeIndicatorContainer)
    // Both layouts hold the topic row as the same included container binding.
    topicContainer.bindTopic(promo, events)
    // The whole cell opens the promo's link; the topic's own link is set on its view in bindTopic.
    root.setLink(promo.link, events)
}

/**
 * Like the large binding but with no image or description: title, badges, topic row and link only.
 */
fun RubikHcHorizontalTextOnlyPromoLayoutBinding.bindPromo(promo: PromoCard, events: Observer<PluginItemEvent>) {
    title.text = promo.text
    bindBadges(promo, liveText, livePulse, breakingBadge, duration, pageTypeIndicatorContainer)
    topicContainer.bindTopic(promo, events)
    root.setLink(promo.link, events)
}

private fun RubikTopicContainerBinding.bindTopic(promo: PromoCard, events: Observer<PluginItemEvent>) {
    topicLink.showText(promo.topic?.text)
    topicLink.setLink(promo.topic?.link, events)
    // Only a DatedPromoCard carries updated; other cards, or a null updated, give null text. The
    // value is read as milliseconds and shown relative to now, so a time one hour ago shows as one
    // hour ago.
    timestamp.showText((promo as? DatedPromoCard)?.updated?.let { DateUtils.getRelativeTimeSpanString(it) })
    // Reads the visibility left by the two showText calls above, so it must stay after them; the
    // separator shows only when both the topic and timestamp do.
    divider.isVisible = topicLink.isVisible && timestamp.isVisible
}

/**
 * Every badge view is shown or hidden on each bind, so nothing lingers from an earlier bind of the
 * same view.
 */
private fun bindBadges(promo: PromoCard, live: TextView, pulse: View, breaking: TextView, media: TextView, mediaIndicator: View) {
    // Badges are matched only by their style string; unknown styles and duplicates change nothing.
    val styles = promo.badges.map { it.style }
    // The live label and pulse dot share one condition and appear together.
    live.isVisible = "live" in styles
    live.setText(R.string.rubik_live)
    pulse.isVisible = "live" in styles
    breaking.isVisible = "breaking" in styles
    breaking.setText(R.string.rubik_breaking)
    // Video outranks audio: when a promo lists both styles, the label reads video.
    val mediaLabel = when {
        "video" in styles -> R.string.rubik_video
        "audio" in styles -> R.string.rubik_audio
        else -> null
    }
    // The indicator and label are shown and hidden together; with no media style the label's text
    // is left unchanged while it is hidden.
    mediaIndicator.isVisible = mediaLabel != null
    media.isVisible = mediaLabel != null
    mediaLabel?.let { media.setText(it) }
}
