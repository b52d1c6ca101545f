package uk.co.quarator.appcore.renderer.shared.datatypes

/**
 * What a tap asks the host to open: a content link, a refresh of the page, or an Android intent.
 */
sealed interface AppCoreLink

/**
 * A content link. The host reads its payloads (the first carries the link it mapped from) and
 * sends its trackers when the link is opened.
 */
data class Link(
    val payloads: List<Payload>,
    val trackers: List<Tracker> = emptyList(),
) : AppCoreLink

/**
 * Asks the host to fetch the page again.
 */
data object RefreshLink : AppCoreLink

/**
 * Opens an Android intent; the payload's type says how (for example after a dialog first).
 */
data class IntentLink(val payload: Payload) : AppCoreLink

/**
 * An action type with the data the host needs for it: a mapped link, an intent, or nothing.
 */
data class Payload(val type: String, val data: Any?)

/**
 * An analytics tracker of a given type with its key/value payload.
 */
data class Tracker(val type: String, val payload: Map<String, String>)

/**
 * The image the page is showing, reported when it has loaded.
 */
data class AppCoreArtwork(val url: String)

/**
 * A topic shown beside a promo; a null link makes it plain text.
 */
data class Topic(val title: String, val link: Link?, val contentDescription: String?)

/**
 * The badge before a promo title, such as LIVE or BREAKING.
 */
data class TitleBadge(val type: TitleBadgeType, val title: String)

enum class TitleBadgeType {
    Live,
    Breaking,
}

enum class TitleBadgeSize {
    Large,
    Small,
}
