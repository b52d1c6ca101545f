/*
 * Creates and binds the views for story promo cards and for the timestamp and byline card.
 * createView picks a layout from the content class, and bind picks the matching binding from the
 * content's type. Each class must therefore bind to the same layout it was created with. Every
 * promo branch returns its title view, and the shared end of bind sets the title text, dims read
 * cards and attaches the link. Badges are looked up by their style string.
 */
package uk.co.quarator.chrysalis.plugin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.chrysalis.content.badge.BreakingBadge
import uk.co.quarator.chrysalis.content.overview.TimestampBylineCard
import uk.co.quarator.chrysalis.content.promo.EmphasizedPromoCard
import uk.co.quarator.chrysalis.content.promo.HighlightedPromoCard
import uk.co.quarator.chrysalis.content.promo.LargePromoCard
import uk.co.quarator.chrysalis.content.promo.MostReadPromoCard
import uk.co.quarator.chrysalis.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.chrysalis.content.promo.SmallVerticalPromoCard
import uk.co.quarator.chrysalis.content.promo.SquarePromoCard
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.ChrysalisLargePromoCardBinding
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.ChrysalisSmallHorizontalPromoLayoutBinding
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.ChrysalisSmallVerticalPromoCardBinding
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.EmphasisedStoryPromoBinding
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.HighlightedPromoCardBinding
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.MostReadItemBinding
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.TimestampBylineLayoutBinding
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.promo.DatedPromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard
import uk.co.quarator.rubik.content.promo.VideoPackagePromoCard
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink
import uk.co.quarator.rubik.plugin.ui.showImage
import uk.co.quarator.rubik.plugin.ui.showText
import uk.co.quarator.rubik.plugin.ui.showTimeAgo
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.videopackage.databinding.RubikItemVideoPackagePromoCardBinding

/**
 * The story promo cards of the chrysalis screens, each style in its layout (a video package's in
 * Rubik's), and the timestamp and byline card. A card shows its badges (breaking, live, video or
 * audio), how long ago its story was updated, and is dimmed once read; a tap opens its link.
 */
class ChrysalisContentCardPlugin @Inject constructor(
    private val dimensionResolver: DimensionResolver,
    private val currentTime: CurrentTime
) : CellPlugin {

    /**
     * The byline card and the video package card are inflated as their own root. Every other class
     * gets a full-width, content-height ConstraintLayout with its style's layout inflated into it.
     * All of them get the cell padding.
     */
    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View {
        val inflater = LayoutInflater.from(parent.context)
        if (contentClass == TimestampBylineCard::class.java) {
            return TimestampBylineLayoutBinding.inflate(inflater, parent, false).root.apply { setCellPadding(dimensionResolver) }
        }
        if (contentClass == VideoPackagePromoCard::class.java) {
            return RubikItemVideoPackagePromoCardBinding.inflate(inflater, parent, false).root.apply { setCellPadding(dimensionResolver) }
        }
        val card = ConstraintLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setCellPadding(dimensionResolver)
        }
        when (contentClass) {
            // The two-argument inflate attaches the layout to card, so returning card returns the
            // filled view. Square shares the small vertical layout and text-only shares the
            // highlighted one. Any class not listed, large promo included, gets the large layout.
            SmallHorizontalPromoCard::class.java -> ChrysalisSmallHorizontalPromoLayoutBinding.inflate(inflater, card)
            SmallVerticalPromoCard::class.java, SquarePromoCard::class.java -> ChrysalisSmallVerticalPromoCardBinding.inflate(inflater, card)
            HighlightedPromoCard::class.java, TextOnlyPromoCard::class.java -> HighlightedPromoCardBinding.inflate(inflater, card)
            EmphasizedPromoCard::class.java -> EmphasisedStoryPromoBinding.inflate(inflater, card)
            MostReadPromoCard::class.java -> MostReadItemBinding.inflate(inflater, card)
            else -> ChrysalisLargePromoCardBinding.inflate(inflater, card)
        }
        return card
    }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // The byline card takes its own path. Any other content must be a PromoCard, and the cast
        // throws otherwise.
        if (content is TimestampBylineCard) return bindTimestampByline(view, content)
        val card = content as PromoCard
        // Read once, so the card's time-ago text is measured against a single instant.
        val now = currentTime.time()
        // Null unless the card is a DatedPromoCard; in that case the time-ago views get null.
        val updated = (card as? DatedPromoCard)?.updated
        // Each branch binds its style's image, time and badges, then yields the title view for the
        // shared steps below. The grouping of classes mirrors createView's.
        val title: TextView = when (card) {
            is SmallHorizontalPromoCard -> with(ChrysalisSmallHorizontalPromoLayoutBinding.bind(view)) {
                contentCardImage.showImage(card.image)
                dateAgoText.showTimeAgo(updated, now)
                liveBadgeGroup.isVisible = card.has(LIVE)
                // The live text comes from the badge itself when it is a BreakingBadge with
                // non-empty text; otherwise it is the localized live label.
                liveBadgeText.text = card.badgeText(LIVE, R.string.rubik_live, view)
                mediaBadgeBox.root.isVisible = card.isMedia()
                titleText
            }
            is SmallVerticalPromoCard, is SquarePromoCard -> with(ChrysalisSmallVerticalPromoCardBinding.bind(view)) {
                image.showImage(card.image)
                timestamp.showTimeAgo(updated, now)
                liveBadge.root.isVisible = card.has(LIVE)
                liveBadge.liveTitle.text = card.badgeText(LIVE, R.string.rubik_live, view)
                mediaBadgeContainer.isVisible = card.isMedia()
                mediaBadgeText.text = card.mediaText(view)
                // The ordered badge is hidden on every bind of this style.
                orderedBadge.isVisible = false
                this.title
            }
            is HighlightedPromoCard, is TextOnlyPromoCard -> with(HighlightedPromoCardBinding.bind(view)) {
                timestamp.showTimeAgo(updated, now)
                // The breaking label is passed only when the card has a breaking badge; otherwise
                // showText gets null.
                breaking.showText(card.badgeText(BREAKING, R.string.rubik_breaking, view).takeIf { card.has(BREAKING) })
                liveBox.root.isVisible = card.has(LIVE)
                liveBox.liveTitle.text = card.badgeText(LIVE, R.string.rubik_live, view)
                this.title
            }
            is EmphasizedPromoCard -> with(EmphasisedStoryPromoBinding.bind(view)) {
                emphasizedCardImage.showImage(card.image)
                dateAgoText.showTimeAgo(updated, now)
                emphasizedCardLiveBadge.showText(card.badgeText(LIVE, R.string.rubik_live, view).takeIf { card.has(LIVE) })
                contentCardBadge.isVisible = card.isMedia()
                contentCardBadgeText.showText(card.mediaText(view))
                contentCardOrderedBadge.isVisible = false
                titleText
            }
            is VideoPackagePromoCard -> with(RubikItemVideoPackagePromoCardBinding.bind(view)) {
                videoPackageImage.showImage(card.image)
                // Only the image and subtitle are bound here; whether the title is dimmed is
                // decided in isRead.
                videoPackageSubtitle.showText(card.subText)
                videoPackageTitle
            }
            is MostReadPromoCard -> with(MostReadItemBinding.bind(view)) {
                mostReadLastupdatedText.showTimeAgo(updated, now)
                // The most-read rank is hidden on every bind.
                rankNumberText.isVisible = false
                mostReadHeadline
            }
            else -> with(ChrysalisLargePromoCardBinding.bind(view)) {
                contentCardImage.showImage(card.image)
                contentCardTimeStamp.showTimeAgo(updated, now)
                breakingText.showText(card.badgeText(BREAKING, R.string.rubik_breaking, view).takeIf { card.has(BREAKING) })
                liveBadge.root.isVisible = card.has(LIVE)
                liveBadge.liveTitle.text = card.badgeText(LIVE, R.string.rubik_live, view)
                mediaBadgeBox.root.isVisible = card.isMedia()
                mediaBadgeBox.badgeDuration.text = card.mediaText(view)
                contentCardTitle
            }
        }
        title.text = card.text
        // Read cards are dimmed to READ_ALPHA (0.6) and others get 1. Because alpha is set in both
        // cases, a view bound earlier does not keep its old alpha.
        title.alpha = if (card.isRead()) READ_ALPHA else 1f
        view.setLink(card.link, events)
    }

    private fun bindTimestampByline(view: View, card: TimestampBylineCard) = with(TimestampBylineLayoutBinding.bind(view)) {
        // Only the first contributor is shown. A missing byline or an empty contributor list gives
        // null for the name, role and image.
        val contributor = card.byline?.contributors?.firstOrNull()
        headlineAuthor.showText(contributor?.name)
        authorJobTitle.showText(contributor?.role)
        headlineAuthorImage.showImage(contributor?.image)
        timestamp.showTimeAgo(card.updated, currentTime.time())
    }

    /**
     * True when any badge has exactly this style string.
     */
    private fun PromoCard.has(style: String) = badges.any { it.style == style }

    private fun PromoCard.isMedia() = has(VIDEO) || has(AUDIO)

    /**
     * The badge's own text, or the style's label when the badge has none.
     */
    private fun PromoCard.badgeText(style: String, label: Int, view: View): String =
        (badges.firstOrNull { it.style == style } as? BreakingBadge)?.text?.takeIf { it.isNotEmpty() }
            ?: view.context.getString(label)

    /**
     * Video wins over audio, so a card with both badges shows the video text. Null when neither
     * badge is present.
     */
    private fun PromoCard.mediaText(view: View): String? = when {
        has(VIDEO) -> badgeText(VIDEO, R.string.rubik_video, view)
        has(AUDIO) -> badgeText(AUDIO, R.string.rubik_audio, view)
        else -> null
    }

    /**
     * The read flag lives on each concrete class, so it is read per type. Any class not listed
     * gives false, and its title stays at full opacity.
     */
    private fun PromoCard.isRead() = when (this) {
        is SmallHorizontalPromoCard -> isRead
        is SmallVerticalPromoCard -> isRead
        is LargePromoCard -> isRead
        is SquarePromoCard -> isRead
        is HighlightedPromoCard -> isRead
        is EmphasizedPromoCard -> isRead
        is MostReadPromoCard -> isRead
        else -> false
    }

    private companion object {
        /**
         * Badge style strings, compared against each badge's style by has and badgeText.
         */
        const val LIVE = "live"
        const val BREAKING = "breaking"
        const val VIDEO = "video"
        const val AUDIO = "audio"
        /**
         * The title opacity used for read cards.
         */
        const val READ_ALPHA = 0.6f
    }
}
