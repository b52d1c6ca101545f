/*
 * Draws the billboard's badge and kicker side by side, top-aligned and spaced by static2, and
 * holds the sample badges and lambdas the previews use. Either part may be null. With both null
 * the row would be empty, which is why TextContentContainer checks before calling it.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import uk.co.quarator.appcore.renderer.atoms.titlebadge.TitleBadge
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeSize
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType

/**
 * The badge before the kicker; a long kicker ends in an ellipsis on its second line.
 */
@Composable
internal fun TitleBadgeKickerContainer(titleBadge: TitleBadge?, kicker: String?) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2),
        verticalAlignment = Alignment.Top,
    ) {
        // The badge is always drawn at the small size, whatever badge type it carries.
        titleBadge?.let { TitleBadge(it.type, it.title, TitleBadgeSize.Small) }
        // The kicker is capped at two lines and ellipsised, so a long kicker cannot push the title
        // further down.
        kicker?.let {
            Text(
                text = it,
                color = AppCoreTheme.colors.onSurfaceVariant,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = AppCoreTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Sample badges for previews; titleBadge is simply the first one, a Live badge titled LIVE.
 */
internal object TitleBadgeKickerContainerPreviews {
    val firstSampleBadge = TitleBadge(TitleBadgeType.Live, "LIVE")
    val secondSampleBadge = TitleBadge(TitleBadgeType.Breaking, "BREAKING")
    val thirdSampleBadge = TitleBadge(TitleBadgeType.Live, "LIVE COVERAGE")
    val titleBadge = firstSampleBadge
}

@Composable
internal fun TitleBadgeKickerContainerLambda() = TitleBadgeKickerLongKickerLambda.render()

@Composable
internal fun TitleBadgeKickerSecondLambda() = TitleBadgeKickerNullKickerLambda.render()

/**
 * Pairs the sample badge with the longest title, LIVE COVERAGE, with a short kicker to show how
 * the row holds a wider badge.
 */
@Composable
internal fun TitleBadgeKickerThirdLambda() = TitleBadgeKickerContainer(TitleBadgeKickerContainerPreviews.thirdSampleBadge, "KICKER")
