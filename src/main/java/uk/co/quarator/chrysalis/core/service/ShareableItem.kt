package uk.co.quarator.chrysalis.core.service

/**
 * Whether the article on a page can be shared, and if so its name and address.
 */
sealed class ShareableItem {
    data class CanShare(val name: String, val url: String) : ShareableItem()

    object CanNotShare : ShareableItem()
}
