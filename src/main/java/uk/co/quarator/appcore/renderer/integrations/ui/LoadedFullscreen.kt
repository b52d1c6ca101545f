/*
 * Renders each content item in order through the renderer, inside a full-size column centred both
 * vertically and horizontally.
 */
package uk.co.quarator.appcore.renderer.integrations.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

@Composable
public fun LoadedFullscreen(
    renderer: AppCoreRenderer,
    data: List<Content>,
    bottomPadding: Dp = 0.dp,
) {
    // The bottom padding defaults to zero, so the items stay centred in the whole area unless a
    // caller reserves space below the column. An empty list leaves an empty column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        data.forEach { content ->
            renderer.ComposableForData(content)
        }
    }
}
