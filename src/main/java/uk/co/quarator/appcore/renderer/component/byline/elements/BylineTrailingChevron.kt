/*
 * Draws the right-pointing chevron icon that BylineContributorInfo adds after the text column when
 * the chevron position is Trailing.
 */
package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import uk.co.quarator.appcore.renderer.atoms.R
import uk.co.quarator.appcore.renderer.atoms.extension.scaledByFontScale
import uk.co.quarator.appcore.renderer.atoms.modifiers.autoMirror
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
internal fun BylineTrailingChevron() {
    Icon(
        modifier =
        Modifier
            .size(
                scaledByFontScale(AppCoreTheme.sizes.iconCustomSmallS),
            ).autoMirror()
            .testTag("BylineTrailingChevron"),
        painter = painterResource(id = R.drawable.gel_chevron_right),
        contentDescription = null,
        tint = AppCoreTheme.colors.onSurface,
    )
}
