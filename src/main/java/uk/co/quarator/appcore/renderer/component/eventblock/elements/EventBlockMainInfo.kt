/*
 * Lays out an event's headline information as a horizontally centred column: a title in the
 * theme's onSurface color and titleLargeProminent style, above an inner column of subtitle,
 * schedule and detail lines. The outer column puts the theme's static2 gap between the title and
 * that inner group, and the inner column spaces its own lines by static05.
 */
package uk.co.quarator.appcore.renderer.component.eventblock.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
fun EventBlockMainInfo(
    title: String,
    subtitle: String?,
    schedule: String,
    detail: String?,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            color = AppCoreTheme.colors.onSurface,
            style = AppCoreTheme.extendedTypography.titleLargeProminent,
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static05),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null subtitle or detail is left out entirely, so no gap is kept for it, while
            // schedule is always shown; these lines use Text's default style and color.
            if (subtitle != null) {
                Text(text = subtitle)
            }
            Text(text = schedule)
            if (detail != null) {
                Text(text = detail)
            }
        }

    }
}
