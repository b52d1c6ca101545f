package uk.co.quarator.appcore.renderer.theme.api.model.assets

import androidx.annotation.DrawableRes
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * The theme's images: the blocks logo drawn where an image is missing, and each service's
 * identifier.
 */
data class Assets(
    @DrawableRes val bbcBlocks: Int,
    val serviceIdentifier: ServiceIdentifier,
) {
    /**
     * The identifier of the given service, or null for none or a service without one.
     */
    @DrawableRes
    fun serviceId(service: Service?): Int? = when (service) {
        Service.News -> serviceIdentifier.news
        Service.Sport -> serviceIdentifier.sport
        Service.Weather -> serviceIdentifier.weather
        Service.Sounds -> serviceIdentifier.sounds
        Service.IPlayer -> serviceIdentifier.iPlayer
        Service.Bitesize -> serviceIdentifier.biteSize
        Service.Neutral, Service.Dynamic, null -> null
    }
}

data class ServiceIdentifier(
    @DrawableRes val news: Int,
    @DrawableRes val sport: Int,
    @DrawableRes val weather: Int,
    @DrawableRes val sounds: Int,
    @DrawableRes val iPlayer: Int,
    @DrawableRes val biteSize: Int,
)
