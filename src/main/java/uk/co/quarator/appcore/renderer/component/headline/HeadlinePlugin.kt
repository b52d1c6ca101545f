/*
 * Renders HeadlineData as full-width headlineMedium text, marked as a heading for accessibility
 * services. The top padding comes from mapping the data's TopSpacingAdjustable onto a Spacing and
 * the bottom padding from bottomSpacing. The sides always use the theme spacing, and
 * collapsedBottomSpacing is not read here.
 */
package uk.co.quarator.appcore.renderer.component.headline

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import uk.co.quarator.appcore.renderer.component.headline.datatypes.HeadlineData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.horizontalDp
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.verticalDp
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TopSpacingAdjustable

/**
 * Draws a story's headline as the page's heading; the doubled top spacing is the large spacing.
 */
class HeadlinePlugin : RendererPlugin<HeadlineData> {
    @Composable
    override fun Composable(data: HeadlineData, renderer: AppCoreRenderer) {
        // This when is an expression over every TopSpacingAdjustable value, so a new value will
        // not compile until it is mapped here. DoubledTheme maps to Spacing.Large; it does not
        // double Theme.
        val top = when (data.topSpacing) {
            TopSpacingAdjustable.None -> Spacing.None
            TopSpacingAdjustable.Theme -> Spacing.Theme
            TopSpacingAdjustable.DoubledTheme -> Spacing.Large
        }
        // The two padding calls add together: the first sets left and right, the second sets top
        // and bottom, and neither overrides the other.
        Text(
            text = data.text,
            color = AppCoreTheme.colors.onSurface,
            style = AppCoreTheme.typography.headlineMedium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.Theme.horizontalDp())
                .padding(top = top.verticalDp(), bottom = data.bottomSpacing.verticalDp())
                .semantics { heading() },
        )
    }
}
