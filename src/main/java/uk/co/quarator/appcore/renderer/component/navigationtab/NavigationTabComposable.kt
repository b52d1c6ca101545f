/*
 * Renders one clickable navigation tab: a title above a thin line that uses the theme's primary
 * colour when selected and the surface colour otherwise. The tab's height comes from
 * RendererConstants.minimumHitSize, and a click anywhere in the box calls the caller's onTabClick.
 * Two previews show the selected and unselected states inside SelectAppCoreTheme.
 */
package uk.co.quarator.appcore.renderer.component.navigationtab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

@Composable
internal fun NavigationTabComposable(
    title: String,
    selected: Boolean,
    onTabClick: () -> Unit,
) {
    // An unselected tab still draws the line, in the same surface colour as the background. The
    // layout therefore stays the same in both states, and only the colour of the line changes.
    val selectedLineColor = if (selected) {
        AppCoreTheme.colors.primary
    } else {
        AppCoreTheme.colors.surface
    }
    Box(
        modifier = Modifier
            .testTag("NavigationTab")
            .clickable(onClick = onTabClick)
            .background(AppCoreTheme.colors.surface)
            .height(RendererConstants.minimumHitSize.height)
            .padding(
                horizontal = AppCoreTheme.spacing.static4,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // IntrinsicSize.Max sizes the column to its widest child, which is the title. The
        // fillMaxWidth line below then matches the text width rather than the full space the
        // parent offers.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the title all the height left over after the fixed-height line,
            // which keeps the line at the bottom of the tab.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = title,
                    style = AppCoreTheme.typography.bodyMedium,
                    color = AppCoreTheme.colors.onSurface,
                )
            }
            Box(
                modifier = Modifier
                    .height(AppCoreTheme.sizes.outlineMedium)
                    .fillMaxWidth()
                    .background(selectedLineColor),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun NavigationTabComposableSelectedPreview() {
    SelectAppCoreTheme {
        NavigationTabComposable(
            title = "Johny Appleseed",
            selected = true,
            onTabClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
fun NavigationTabComposableUnselectedPreview() {
    SelectAppCoreTheme {
        NavigationTabComposable(
            title = "North American Poultry",
            selected = false,
            onTabClick = {},
        )
    }
}
