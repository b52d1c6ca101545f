/*
 * Draws a bold text badge. Its size only chooses the typography, and its type chooses the
 * colouring.
 */
package uk.co.quarator.appcore.renderer.atoms.titlebadge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeSize
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType

/**
 * The label before a promo title: LIVE in the brand colour, BREAKING in white on the error colour.
 */
@Composable
fun TitleBadge(
    type: TitleBadgeType,
    label: String,
    size: TitleBadgeSize,
    modifier: Modifier = Modifier,
) {
    // Large badges use the title style and small ones use the label style. Everything else is
    // decided by type.
    val style = when (size) {
        TitleBadgeSize.Large -> AppCoreTheme.typography.titleSmall
        TitleBadgeSize.Small -> AppCoreTheme.typography.labelSmall
    }
    when (type) {
        // Live has no background or padding, so it lines up with the text around it, drawn only in
        // the brand colour.
        TitleBadgeType.Live -> Text(
            text = label,
            modifier = modifier,
            color = AppCoreTheme.extendedColors.brand,
            style = style,
            fontWeight = FontWeight.Bold,
        )
        // Background is set before padding, so the error-coloured fill extends under the
        // horizontal padding around the label.
        TitleBadgeType.Breaking -> Text(
            text = label,
            modifier = modifier
                .background(AppCoreTheme.colors.error)
                .padding(horizontal = AppCoreTheme.spacing.static1),
            color = AppCoreTheme.colors.onError,
            style = style,
            fontWeight = FontWeight.Bold,
        )
    }
}
