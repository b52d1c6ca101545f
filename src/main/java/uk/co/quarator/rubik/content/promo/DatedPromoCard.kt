package uk.co.quarator.rubik.content.promo

/**
 * A promo card that shows when its story was updated, in milliseconds since the epoch.
 */
abstract class DatedPromoCard : PromoCard() {
    abstract val languageCode: String
    abstract val updated: Long?
}
