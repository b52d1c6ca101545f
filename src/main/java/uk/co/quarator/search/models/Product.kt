package uk.co.quarator.search.models

/**
 * The app that hosts search.
 */
enum class Product {
    NEWS
}
