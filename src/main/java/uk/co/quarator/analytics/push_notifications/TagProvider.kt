package uk.co.quarator.analytics.push_notifications

/**
 * The tags a device is registered with when push is switched on.
 */
interface TagProvider {
    fun getBaseTags(): List<String>
}
