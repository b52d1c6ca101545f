package uk.co.quarator.nswapps.presmapping.appcore.shareditems

import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVTypeData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Badge
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.presmapping.appcore.R

/**
 * A promo's badges by their style: the first "live" or "breaking" one is its title badge (its text,
 * or the badge's own name), and the first "video" or "audio" one says what media it leads to.
 */
class BadgesMapper(private val mappingContext: MappingContext) {
    fun mapToTitleBadge(badges: List<Badge>?): TitleBadge? = badges?.firstNotNullOfOrNull { badge ->
        when (badge.style) {
            "live" -> TitleBadge(TitleBadgeType.Live, badge.text ?: getString(R.string.title_badge_live))
            "breaking" -> TitleBadge(TitleBadgeType.Breaking, badge.text ?: getString(R.string.title_badge_breaking))
            else -> null
        }
    }

    fun mapToMediaType(badges: List<Badge>?): MediaType? = badges?.firstNotNullOfOrNull { badge ->
        when (badge.style) {
            "video" -> AVTypeData(AVTypeData.AVType.Video, getString(R.string.media_type_video))
            "audio" -> AVTypeData(AVTypeData.AVType.Audio, getString(R.string.media_type_audio))
            else -> null
        }
    }?.let { MediaType(it, duration = null) }

    private fun getString(id: Int) = mappingContext.androidContext.getString(id)
}
