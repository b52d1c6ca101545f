/*
 * Lists the discovery endpoint choices as a sealed hierarchy: a custom URL, the live and team
 * endpoints, and two relative JSON paths. AblTeam carries fixed content-api URLs for each service
 * and screen. ShowcaseUrl and AblSpikeChannelUrl carry file paths rather than web addresses.
 * isProductionEnvironment places each case on one side of a production split.
 */
package uk.co.quarator.chrysalis.core.sharedpreferences.mapper

sealed class DiscoveryApiPreference
/**
 * With a private constructor, subclasses can only be declared inside this body, so the five cases
 * below are the complete set.
 */
private constructor() {
    // The only case that is a class rather than an object, so each instance holds its own URL and
    // is matched with `is`; the string is stored unchecked.
    class CustomAblUrl(
        val customUrl: String
    ) : DiscoveryApiPreference()

    object AblLive : DiscoveryApiPreference()

    object AblTeam : DiscoveryApiPreference() {
        /**
         * Holds three brace placeholders, for client location, segment id and the update flag,
         * which nothing in this class fills in.
         */
        const val UK_HOME_SCREEN_URL =
            "https://content-api.example/fd/abl?page=chrysalis_discovery" +
            "&service=news&type=index" +
            "&clientName=Chrysalis" +
            "&clientVersion=pre-8" +
            "&release=team" +
            "&clientLoc={client_loc}" +
            "&segmentId={segment_id}" +
            "&clientNeedsUpdate={client_needs_update}"

        /**
         * This and the service URLs after it have no placeholders; they differ only in page, type,
         * clientName and service.
         */
        const val MUNDO_HOME_URL = "https://content-api.example/fd/abl?page=front_page" +
            "&clientVersion=pre-8" +
            "&clientName=Mundo" +
            "&service=mundo" +
            "&type=index" +
            "&release=team"

        const val MUNDO_TOPICS_SCREEN_URL =
            "https://content-api.example/fd/abl?page=topic_menu" +
            "&clientVersion=pre-8" +
            "&clientName=Mundo" +
            "&service=mundo" +
            "&type=topiccollection" +
            "&release=team"

        const val RUSSIA_HOME_URL =
            "https://content-api.example/fd/abl?page=front_page" +
            "&clientVersion=pre-8" +
            "&clientName=Russian" +
            "&service=russian" +
            "&type=index" +
            "&release=team"

        const val RUSSIA_TOPICS_SCREEN_URL =
            "https://content-api.example/fd/abl?page=topic_menu" +
            "&clientVersion=pre-8" +
            "&clientName=Russian" +
            "&service=russian" +
            "&type=topiccollection" +
            "&release=team"

        const val RUSSIA_MEDIA_SCREEN_URL =
            "https://content-api.example/fd/abl?page=media_page" +
            "&clientVersion=pre-8" +
            "&clientName=Russian" +
            "&service=russian" +
            "&type=topiccollection" +
            "&release=team"

        const val HINDI_HOME_URL =
            "https://content-api.example/fd/abl?page=front_page" +
            "&clientVersion=pre-8" +
            "&clientName=Hindi" +
            "&service=hindi" +
            "&type=index" +
            "&release=team"

        /**
         * Video and listen pages use different type values across services: topic here, asset for
         * Arabic videos and Cymru listen, topiccollection for the Russian media page.
         */
        const val HINDI_VIDEOS_SCREEN_URL =
            "https://content-api.example/fd/abl?page=media_page" +
            "&service=hindi" +
            "&type=topic" +
            "&clientName=Hindi" +
            "&clientVersion=pre-8" +
            "&release=team"

        const val HINDI_TOPICS_SCREEN_URL =
            "https://content-api.example/fd/abl?page=topic_menu" +
            "&clientVersion=pre-8" +
            "&clientName=Hindi" +
            "&service=hindi" +
            "&type=topiccollection" +
            "&release=team"

        const val CYMRU_HOME_URL =
            "https://content-api.example/fd/abl?page=front_page" +
            "&service=cymrufyw&type=index" +
            "&clientName=Cymru" +
            "&clientVersion=pre-8" +
            "&release=team"

        /**
         * Differs from CYMRU_HOME_URL only in page=topic_menu, since both keep type=index.
         */
        const val CYMRU_TOPICS_SCREEN_URL =
            "https://content-api.example/fd/abl?page=topic_menu" +
            "&service=cymrufyw&type=index" +
            "&clientName=Cymru" +
            "&clientVersion=pre-8" +
            "&release=team"

        const val CYMRU_LISTEN_SCREEN_URL =
            "https://content-api.example/fd/abl?page=live_radio" +
            "&service=cymrufyw&type=asset" +
            "&clientName=Cymru" +
            "&clientVersion=pre-8" +
            "&release=team"

        const val ARABIC_HOME_URL =
            "https://content-api.example/fd/abl?page=front_page" +
            "&clientVersion=pre-8" +
            "&clientName=Arabic" +
            "&service=arabic" +
            "&type=index" +
            "&release=team"

        const val ARABIC_TOPICS_SCREEN_URL =
            "https://content-api.example/fd/abl?page=topic_menu" +
            "&clientVersion=pre-8" +
            "&clientName=Arabic" +
            "&service=arabic" +
            "&type=topiccollection" +
            "&release=team"

        const val ARABIC_VIDEOS_SCREEN_URL =
            "https://content-api.example/fd/abl?page=media_page" +
            "&service=arabic&type=asset" +
            "&clientName=Arabic" +
            "&clientVersion=pre-8" +
            "&release=team"
    }

    // A relative path to a JSON file, not a web URL.
    object ShowcaseUrl : DiscoveryApiPreference() {
        const val URL = "discovery_response/discovery_showcase.json"
    }

    object AblSpikeChannelUrl : DiscoveryApiPreference() {
        const val URL = "new_homepage_response/homepage_showcase.json"
    }

    // For example, AblSpikeChannelUrl counts as production while ShowcaseUrl, also a local JSON
    // path, does not.
    val isProductionEnvironment: Boolean
        get() = when (this) {
            // The when has no else branch, so adding a subclass will not compile until it is
            // placed on one side here.
            AblLive,
            AblTeam,
            AblSpikeChannelUrl -> true
            ShowcaseUrl,
            is CustomAblUrl -> false
        }
}
