package uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * The billboard: a story shown large, with its image, text, topic and an optional call to action
 * that names a service.
 */
data class BillboardPromoData(
    val text: String,
    val link: AppCoreLink,
    val image: BillboardImage?,
    val subText: String?,
    val titleBadge: TitleBadge? = null,
    val topic: Topic? = null,
    val kicker: String? = null,
    val cta: Cta? = null,
    val billboardHorizontalSpacing: BillboardHorizontalSpacing,
    val topOuterSpacing: Spacing,
    val bottomOuterSpacing: Spacing,
    val billboardVignetteType: BillboardVignetteType,
) : Content {
    data class BillboardImage(val source: Source) {
        data class Source(val url: String, val supportedWidths: List<Int>)
    }

    data class Cta(val text: String?, val service: Service?)
}

/**
 * The billboard's side spacing on phones and on expanded screens.
 */
enum class BillboardHorizontalSpacing(private val default: Spacing, private val expanded: Spacing) {
    DefaultAndExpandedNone(Spacing.None, Spacing.None),
    DefaultNoneExpandedTheme(Spacing.None, Spacing.Theme),
    ;

    fun spacing(isExpanded: Boolean): Spacing = if (isExpanded) expanded else default
}

/**
 * Whether the image fades into the billboard's background behind the text.
 */
enum class BillboardVignetteType {
    WithVignette,
    WithoutVignette,
}
