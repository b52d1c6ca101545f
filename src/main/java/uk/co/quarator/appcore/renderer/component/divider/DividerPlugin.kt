/*
 * Draws a DividerData as a full-width line or an empty spacer, padded above by its before spacing
 * and below by its after spacing.
 */
package uk.co.quarator.appcore.renderer.component.divider

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.verticalDp
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer

/**
 * Draws a divider across the width it is given.
 */
class DividerPlugin : RendererPlugin<DividerData> {
    @Composable
    override fun Composable(data: DividerData, renderer: AppCoreRenderer) {
        // Both styles share this padded, full-width modifier, so an Empty divider takes the same
        // vertical padding a Line divider does, without the line's own thickness.
        val modifier = Modifier.fillMaxWidth().padding(top = data.before.verticalDp(), bottom = data.after.verticalDp())
        when (data.style) {
            // Only the line style gets the test tag, drawn at the theme's outlineXSmall thickness
            // in the outlineVariant colour.
            DividerData.DividerStyle.Line ->
                HorizontalDivider(modifier.testTag("Divider"), AppCoreTheme.sizes.outlineXSmall, AppCoreTheme.colors.outlineVariant)
            DividerData.DividerStyle.Empty -> Spacer(modifier)
        }
    }
}
