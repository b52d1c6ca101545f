/*
 * Picks the feed endpoint string for a screen from the discovery API preference stored in
 * PreferencesRepository. Two preferences give fixed relative JSON paths, and the custom preference
 * returns its own URL as it is. The team and live preferences branch first on the app flavour and
 * then on the screen. Live endpoints come from the remote app config, and team endpoints are fixed
 * URLs. An unsupported flavour throws RuntimeException, and a screen the flavour lacks throws
 * NotImplementedError, so callers must ask only for screens the current flavour has.
 */
package uk.co.quarator.chrysalis.core.feed

import javax.inject.Inject
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.mapper.DiscoveryApiPreference
import uk.co.quarator.nswapps.remoteconfig.news.AppConfigUseCase

class GetEndpointUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val appFlavour: AppFlavour,
    private val appConfigUseCase: AppConfigUseCase
) {
    fun getEndpoint(screen: Screen): String {
        // The preference is read on every call and not kept in a field, so a newly stored choice
        // applies to the next call. This when is the return value and has no else, so it must
        // cover every DiscoveryApiPreference case, and a new case will not compile until it gets a
        // branch here.
        return when (val discoveryAPI = preferencesRepository.getDiscoveryAPI()) {
            // This branch and AblSpikeChannelUrl ignore the screen and return the same relative
            // path for every screen.
            DiscoveryApiPreference.ShowcaseUrl -> {
                "discovery_response/discovery_showcase.json"
            }

            DiscoveryApiPreference.AblTeam -> {
                getTeamEndpoint(screen)
            }

            is DiscoveryApiPreference.CustomAblUrl -> {
                // Returned as stored. If it holds any of the placeholders, BuildFeedUrlUseCase
                // fills them in later.
                discoveryAPI.customUrl
            }

            DiscoveryApiPreference.AblLive -> {
                getLiveEndpoint(screen)
            }

            DiscoveryApiPreference.AblSpikeChannelUrl -> {
                "new_homepage_response/homepage_showcase.json"
            }
        }
    }

    /**
     * Uk returns the home feed URL from the app config for every screen and never throws for a
     * screen. The other listed flavours choose per screen.
     */
    private fun getLiveEndpoint(screen: Screen) = when (appFlavour) {
        AppFlavour.Uk -> {
            appConfigUseCase.getAppConfig().ablHomeFeedUrl
        }

        AppFlavour.Cymru -> {
            getCymruLiveEndpoint(screen)
        }

        AppFlavour.Russian -> {
            getRussianLiveEndpoint(screen)
        }

        AppFlavour.Mundo -> {
            getMundoLiveEndpoint(screen)
        }

        AppFlavour.Hindi -> {
            getHindiLiveEndpoint(screen)
        }

        AppFlavour.Arabic -> {
            getArabicLiveEndpoint(screen)
        }

        else -> {
            // Reached for any flavour not listed above. The team branch below has the same
            // fallback.
            throw RuntimeException("No endpoint configuration for flavour $appFlavour")
        }
    }

    private fun getTeamEndpoint(screen: Screen) = when (appFlavour) {
        // This is the only team URL that contains all three placeholders, and it is used for every
        // Uk screen whatever the screen is.
        AppFlavour.Uk -> "https://feeds.example/fd/abl?page=chrysalis_discovery&service=news&type=index&clientName=Chrysalis&clientVersion=pre-8&release=team&clientLoc={client_loc}&segmentId={segment_id}&clientNeedsUpdate={client_needs_update}"
        AppFlavour.Cymru -> getCymruTeamEndpoint(screen)
        AppFlavour.Russian -> getRussianTeamEndpoint(screen)
        AppFlavour.Mundo -> getMundoTeamEndpoint(screen)
        AppFlavour.Hindi -> getHindiTeamEndpoint(screen)
        AppFlavour.Arabic -> getArabicTeamEndpoint(screen)
        else -> throw RuntimeException("No endpoint configuration for flavour $appFlavour")
    }

    /**
     * Cymru supports Home, Topics and Listen. Listen maps to the media URL, and Videos or any
     * other screen throws.
     */
    private fun getCymruLiveEndpoint(screen: Screen): String {
        return when (screen) {
            Screen.Home -> appConfigUseCase.getAppConfig().ablHomeFeedUrl
            Screen.Topics -> appConfigUseCase.getAppConfig().ablTopicsOverviewUrl
            Screen.Listen -> appConfigUseCase.getAppConfig().ablMediaUrl
            else -> {
                throw NotImplementedError("No such screen.")
            }
        }
    }

    /**
     * Hindi, Russian and Arabic support the same three screens. Videos maps to the media URL, and
     * Listen throws.
     */
    private fun getHindiLiveEndpoint(screen: Screen): String {
        return when (screen) {
            Screen.Home -> appConfigUseCase.getAppConfig().ablHomeFeedUrl
            Screen.Videos -> appConfigUseCase.getAppConfig().ablMediaUrl
            Screen.Topics -> appConfigUseCase.getAppConfig().ablTopicsOverviewUrl
            else -> {
                throw NotImplementedError("No such screen.")
            }
        }
    }

    /**
     * Mundo supports only Home and Topics, so asking for Videos or Listen throws
     * NotImplementedError in both live and team mode.
     */
    private fun getMundoLiveEndpoint(screen: Screen): String {
        return when (screen) {
            Screen.Home -> appConfigUseCase.getAppConfig().ablHomeFeedUrl
            Screen.Topics -> appConfigUseCase.getAppConfig().ablTopicsOverviewUrl
            else -> {
                throw NotImplementedError("No such screen.")
            }
        }
    }

    private fun getRussianLiveEndpoint(screen: Screen): String {
        return when (screen) {
            Screen.Home -> appConfigUseCase.getAppConfig().ablHomeFeedUrl
            Screen.Videos -> appConfigUseCase.getAppConfig().ablMediaUrl
            Screen.Topics -> appConfigUseCase.getAppConfig().ablTopicsOverviewUrl
            else -> {
                throw NotImplementedError("No such screen.")
            }
        }
    }

    private fun getArabicLiveEndpoint(screen: Screen): String {
        return when (screen) {
            Screen.Home -> appConfigUseCase.getAppConfig().ablHomeFeedUrl
            Screen.Videos -> appConfigUseCase.getAppConfig().ablMediaUrl
            Screen.Topics -> appConfigUseCase.getAppConfig().ablTopicsOverviewUrl
            else -> {
                throw NotImplementedError("No such screen.")
            }
        }
    }

    /**
     * Each team method supports the same screens as its live counterpart. Its fixed URLs contain
     * no placeholders, so BuildFeedUrlUseCase returns them unchanged.
     */
    private fun getArabicTeamEndpoint(screen: Screen): String {
        return when (screen) {
            Screen.Home -> "https://feeds.example/fd/abl?page=front_page&clientVersion=pre-8&clientName=Arabic&service=arabic&type=index&release=team"
            Screen.Videos -> "https://feeds.example/fd/abl?page=media_page&service=arabic&type=asset&clientName=Arabic&clientVersion=pre-8&release=team"
            Screen.Topics -> "https://feeds.example/fd/abl?page=topic_menu&clientVersion=pre-8&clientName=Arabic&service=arabic&type=topiccollection&release=team"
            else -> {
                throw NotImplementedError("No such screen.")
            }
        }
    }

    private fun getHindiTeamEndpoint(screen: Screen): String {
        return when (screen) {
            Screen.Home -> "https://feeds.example/fd/abl?page=front_page&clientVersion=pre-8&clientName=Hindi&service=hindi&type=index&release=team"
            Screen.Videos -> "https://feeds.example/fd/abl?page=media_page&service=hindi&type=topic&clientName=Hindi&clientVersion=pre-8&release=team"
            Screen.Topics -> "https://feeds.example/fd/abl?page=topic_menu&clientVersion=pre-8&clientName=Hindi&service=hindi&type=topiccollection&release=team"
            else -> {
                throw NotImplementedError("No such screen.")
            }
        }
    }

    private fun getMundoTeamEndpoint(screen: Screen): String {
        return when (screen) {
            Screen.Home -> "https://feeds.example/fd/abl?page=front_page&clientVersion=pre-8&clientName=Mundo&service=mundo&type=index&release=team"
            Screen.Topics -> "https://feeds.example/fd/abl?page=topic_menu&clientVersion=pre-8&clientName=Mundo&service=mundo&type=topiccollection&release=team"
            else -> {
                throw NotImplementedError("No such screen.")
            }
        }
    }

    private fun getRussianTeamEndpoint(screen: Screen): String {
        return when (screen) {
            Screen.Home -> "https://feeds.example/fd/abl?page=front_page&clientVersion=pre-8&clientName=Russian&service=russian&type=index&release=team"
            // The Russian Videos URL uses type=topiccollection, while the Arabic and Hindi Videos
            // URLs use asset and topic.
            Screen.Videos -> "https://feeds.example/fd/abl?page=media_page&clientVersion=pre-8&clientName=Russian&service=russian&type=topiccollection&release=team"
            Screen.Topics -> "https://feeds.example/fd/abl?page=topic_menu&clientVersion=pre-8&clientName=Russian&service=russian&type=topiccollection&release=team"
            else -> {
                throw NotImplementedError("No such screen.")
            }
        }
    }

    /**
     * Cymru's Listen screen maps to the live_radio page in team mode. Its Topics URL uses
     * type=index, while the other flavours use topiccollection for Topics.
     */
    private fun getCymruTeamEndpoint(screen: Screen): String {
        return when (screen) {
            Screen.Home -> "https://feeds.example/fd/abl?page=front_page&service=cymrufyw&type=index&clientName=Cymru&clientVersion=pre-8&release=team"
            Screen.Listen -> "https://feeds.example/fd/abl?page=live_radio&service=cymrufyw&type=asset&clientName=Cymru&clientVersion=pre-8&release=team"
            Screen.Topics -> "https://feeds.example/fd/abl?page=topic_menu&service=cymrufyw&type=index&clientName=Cymru&clientVersion=pre-8&release=team"
            else -> {
                throw NotImplementedError("No such screen.")
            }
        }
    }
}
