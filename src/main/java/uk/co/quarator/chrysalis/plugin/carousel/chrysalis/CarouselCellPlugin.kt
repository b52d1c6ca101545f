/*
 * Draws a carousel cell: a header above a sideways-scrolling list of promo tiles, coloured from a
 * palette when the carousel has one, with tracking sent on the first scroll and on reaching the
 * end. createView builds the view tree once. bind fills that tree for each Carousel and replaces
 * the list's layout manager, TileAdapter and ScrollTracker every time. TileAdapter uses the
 * plugin's image loader, clock and dimension resolver, while each ScrollTracker keeps its own
 * per-bind flags.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.carousel.Carousel
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.carousel.GridCarousel
import uk.co.quarator.rubik.content.promo.DatedPromoCard
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink
import uk.co.quarator.rubik.plugin.ui.showText
import uk.co.quarator.rubik.plugin.ui.showTimeAgo
import uk.co.quarator.rubik.plugin.util.image.transform
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * A carousel of story promos under its header, scrolled sideways (a grid carousel in its rows). A
 * palette carousel is coloured from its palette. The carousel's tracked events are sent as it is
 * scrolled: "scroll_start" on the first scroll, "scroll_reached_end" once the end is reached.
 */
class CarouselCellPlugin @Inject constructor(
    private val imageLoader: ImageLoader,
    private val dimensionResolver: DimensionResolver,
    private val currentTime: CurrentTime,
    private val trackingService: TrackingService
) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        LinearLayout(parent.context).apply {
            // The child order is part of the contract with bind, which reads the header at index 0
            // and the list at index 1.
            orientation = LinearLayout.VERTICAL
            setCellPadding(dimensionResolver)
            addView(TextView(context).apply {
                TextViewCompat.setTextAppearance(this, android.R.style.TextAppearance_Medium)
            })
            addView(RecyclerView(context))
        }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        val carousel = content as Carousel
        val layout = view as LinearLayout
        val header = layout.getChildAt(0) as TextView
        val list = layout.getChildAt(1) as RecyclerView
        // A palette carousel both paints the background and gets the on-palette text colour. For
        // any other carousel this value is null.
        val textColour = paletteColour(carousel)?.let {
            layout.setBackgroundColor(ContextCompat.getColor(view.context, it))
            ContextCompat.getColor(view.context, R.color.rubik_on_palette)
        }
        // The background is reset explicitly because the view may be rebound after showing a
        // palette carousel and would otherwise keep that colour.
        if (textColour == null) layout.setBackgroundColor(Color.TRANSPARENT)
        header.showText(carousel.tileHeader?.text)
        header.setLink(carousel.tileHeader?.link, events)
        textColour?.let { header.setTextColor(it) }
            ?: TextViewCompat.setTextAppearance(header, android.R.style.TextAppearance_Medium)
        // In a horizontal grid the span count counts rows, so numberOfRows 2 lays the tiles out
        // two high and fills them column by column.
        list.layoutManager = if (carousel is GridCarousel) {
            GridLayoutManager(view.context, carousel.numberOfRows, RecyclerView.HORIZONTAL, false)
        } else {
            LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        }
        // Items that are not PromoCard are dropped, so a carousel of other content shows an empty
        // list.
        list.adapter = TileAdapter(carousel.items.filterIsInstance<PromoCard>(), events, textColour)
        // Clearing first keeps one tracker per list, because a rebound view would otherwise also
        // run the old carousel's tracker. The new tracker starts with both flags false, so each
        // bind can send both events again.
        list.clearOnScrollListeners()
        list.addOnScrollListener(ScrollTracker(carousel))
    }

    /**
     * Returns null for carousels without a palette and for any palette not listed here.
     */
    private fun paletteColour(carousel: Carousel): Int? = when ((carousel as? ColourFromPaletteCarousel)?.palette) {
        ColourFromPaletteCarousel.Palette.TopStories -> R.color.rubik_palette_top_stories
        ColourFromPaletteCarousel.Palette.Recommendations -> R.color.rubik_palette_recommendations
        else -> null
    }

    /**
     * Each flag lets its event go out at most once for this tracker. Both events can fire in the
     * same call if the first scroll already reaches the end.
     */
    private inner class ScrollTracker(private val carousel: Carousel) : RecyclerView.OnScrollListener() {
        private var started = false
        private var reachedEnd = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A call with no horizontal movement does not count as a scroll; RecyclerView makes
            // such a call with zero deltas after a layout.
            if (dx == 0) return
            if (!started) {
                started = true
                track("scroll_start")
            }
            // canScrollHorizontally(1) turns false once the list cannot move further right, that
            // is, once its end is visible.
            if (!reachedEnd && !recyclerView.canScrollHorizontally(1)) {
                reachedEnd = true
                track("scroll_reached_end")
            }
        }

        /**
         * Sends the payloads of every ati_v2 tracker on every tracked event of this type. If
         * nothing matches, nothing is sent.
         */
        private fun track(type: String) = carousel.trackedEvents.filter { it.type == type }
            .flatMap { it.trackers }
            .filter { it.type == "ati_v2" }
            .forEach { trackUserActionAtiV2(trackingService, it.payloads) }
    }

    private inner class TileAdapter(
        private val cards: List<PromoCard>,
        private val events: Observer<PluginItemEvent>,
        private val textColour: Int?
    ) : RecyclerView.Adapter<TileAdapter.Tile>() {

        /**
         * The children are added in the order image, title, time. The palette text colour is
         * applied once here, when the holder is made.
         */
        inner class Tile(view: LinearLayout) : RecyclerView.ViewHolder(view) {
            val image = ImageView(view.context).apply { adjustViewBounds = true }
            val title = TextView(view.context)
            val time = TextView(view.context)

            init {
                listOf(image, title, time).forEach { view.addView(it) }
                textColour?.let { title.setTextColor(it); time.setTextColor(it) }
            }
        }

        override fun getItemCount() = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Tile(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // Every tile gets this fixed pixel width, and onBindViewHolder reuses it to size the
            // image request.
            val width = parent.resources.getDimensionPixelSize(R.dimen.rubik_carousel_tile_width)
            layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setCellPadding(dimensionResolver)
        })

        override fun onBindViewHolder(holder: Tile, position: Int) {
            val card = cards[position]
            holder.title.text = card.text
            holder.time.showTimeAgo((card as? DatedPromoCard)?.updated, currentTime.time())
            // When the card has no image, the view is hidden and no load is started.
            holder.image.isVisible = card.image != null
            card.image?.let {
                // This is the pixel width set in onCreateViewHolder, so the image is requested at
                // the tile's width.
                val width = holder.itemView.layoutParams.width
                imageLoader.loadImage(holder.image, it.source.url.transform(width, it.source.sizingMethod))
            }
            holder.itemView.setLink(card.link, events)
        }
    }
}
