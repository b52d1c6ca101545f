package uk.co.quarator.chrysalis.search.model

import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * The cell of one found article: its promo card.
 */
data class SearchResultCellViewModel(val card: PromoCard) : CellViewModel
