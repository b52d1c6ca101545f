package uk.co.quarator.rubik.content

/**
 * The headline of a story; lastUpdated is in milliseconds since the epoch.
 */
data class Headline(
    val text: String,
    val lastUpdated: Long,
    val topic: Topic?,
    val byline: Byline?,
    val languageCode: String?,
    val readTimeMinutes: Int?
) : Content
