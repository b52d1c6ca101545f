package uk.co.quarator.rubik.content.badge

/**
 * A label on a card; style says which.
 */
interface Badge {
    val style: String
}
