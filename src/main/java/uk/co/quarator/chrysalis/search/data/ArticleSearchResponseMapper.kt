/*
 * Turns a raw search response into a list of cells. map walks the response's items, wraps each one
 * in ItemsToArticleItemAdapter to read it as an ArticleSearchItem, builds a promo card from it and
 * wraps the card in SearchResultCellViewModel. The tablet flag, destination builder and
 * destination address are fixed at construction and shared by every card.
 */
package uk.co.quarator.chrysalis.search.data

import bbc.mobile.news.v3.common.search.article.model.ArticleSearchItem
import bbc.mobile.news.v3.common.search.article.model.ItemsToArticleItemAdapter
import uk.co.quarator.chrysalis.search.di.SearchModule
import uk.co.quarator.chrysalis.search.model.RawSearchResponse
import uk.co.quarator.chrysalis.search.model.SearchResultCellViewModel
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.VideoPresentation
import uk.co.quarator.rubik.content.promo.ImageLedPromoCard
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * Each found article as a promo card opening its ABL page (videos in the player), headed by its
 * headline over its section; on tablets a card with an image leads with it.
 */
class ArticleSearchResponseMapper(
    private val isTablet: SearchModule.SearchIsTablet,
    private val destinationBuilder: AblSearchDestinationBuilder,
    private val destinationUrl: String,
) {
    /**
     * A missing collection or items list gives an empty list rather than a failure, and items keep
     * their order.
     */
    fun map(response: RawSearchResponse): List<CellViewModel> =
        response.collection?.items.orEmpty().map { SearchResultCellViewModel(ItemsToArticleItemAdapter(it).toPromoCard()) }

    private fun ArticleSearchItem.toPromoCard(): uk.co.quarator.rubik.content.promo.PromoCard {
        // Only VIDEO items use VideoPresentation, and every other media type gets
        // SingleRendererPresentation(true).
        val presentation = if (mediaType == ArticleSearchItem.MediaType.VIDEO) VideoPresentation else SingleRendererPresentation(true)
        // The id is the urn, or url when urn is null, and it is URL-encoded. For example, a
        // destinationUrl ending in "id=" with urn "a:b" yields an address ending in "id=a%3Ab".
        val link = Link(Destination(destinationBuilder.build(destinationUrl, urn ?: url), presentation), emptyList())
        // No image URL means no image. A present URL becomes a source with NoWidthMethod at the
        // 16:9 ratio.
        val image = imageUrl?.let { Image(Image.Source(it, NoWidthMethod, IMAGE_ASPECT_RATIO), null, null) }
        // The image-led card needs both a tablet and an image. Otherwise the text-only card is
        // used, and it still carries the image when there is one.
        return if (isTablet.value && image != null) {
            ImageLedPromoCard(headline, link, section, null, image, emptyList(), null)
        } else {
            TextOnlyPromoCard(headline, link, section, null, image, emptyList(), null)
        }
    }

    private companion object {
        /**
         * 16f / 9f is about 1.778, the ratio given to every result image's source.
         */
        const val IMAGE_ASPECT_RATIO = 16f / 9f
    }
}
