/*
 * Lays out the billboard's text block as a column spaced by the theme's static2 step. It shows the
 * badge-and-kicker row only when a badge or a kicker is given, then the title, then the optional
 * line under it. The preview draws the block inside the selected theme.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge

/**
 * The billboard's badge and kicker, its title, and the text under the title.
 */
@Composable
internal fun TextContentContainer(titleBadge: TitleBadge?, kicker: String?, title: String, callToAction: String?) {
    Column(verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2)) {
        // Skipping the row when both are null keeps an empty child, and the spacing that spacedBy
        // would add after it, out of the column.
        if (titleBadge != null || kicker != null) TitleBadgeKickerContainer(titleBadge, kicker)
        Text(
            text = title,
            modifier = Modifier.testTag("BillboardPromoTitle"),
            color = AppCoreTheme.colors.onSurface,
            style = AppCoreTheme.typography.headlineSmall,
        )
        // When callToAction is null nothing is drawn here, so no gap follows the title.
        callToAction?.let {
            Text(text = it, color = AppCoreTheme.colors.onSurfaceVariant, style = AppCoreTheme.typography.bodyMedium)
        }
    }
}

@Preview
@Composable
internal fun TextContentContainerPreview() {
    SelectAppCoreTheme { textContentContainerPreviewLambda() }
}
