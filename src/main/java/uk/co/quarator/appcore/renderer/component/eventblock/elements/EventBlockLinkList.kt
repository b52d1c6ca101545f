/*
 * Renders each link entry as a clickable Text in a start-aligned column, with the theme's static1
 * gap between them. Tapping a Text calls that entry's onClick, items appear in list order, and an
 * empty list leaves the column empty.
 */
package uk.co.quarator.appcore.renderer.component.eventblock.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.eventblock.datatypes.EventBlockLinkData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
fun EventBlockLinkList(
    links: List<EventBlockLinkData>,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static1),
        horizontalAlignment = Alignment.Start,
    ) {
        links.forEach { data ->
            Text(
                text = data.text,
                modifier = Modifier.clickable(onClick = data.onClick),
            )
        }
    }
}
