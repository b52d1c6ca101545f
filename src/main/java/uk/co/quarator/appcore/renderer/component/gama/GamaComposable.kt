/*
 * Draws a fixed-height, full-width box inside a spaced GamaCell and embeds the Android View that
 * the data publishes through its view state. The state is collected with lifecycle awareness, and
 * getView is requested once as the composable first appears. Until a view arrives, the box shows
 * the outline colour.
 */
package uk.co.quarator.appcore.renderer.component.gama

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.quarator.appcore.renderer.component.gama.datatypes.GamaData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Composable
fun GamaComposable(data: GamaData) {
    val view by data.viewState.collectAsStateWithLifecycle()
    // A null view means nothing has loaded yet, so the theme outline colour fills the box. Once a
    // view exists, the background turns transparent.
    val backgroundColor = if (view != null) Color.Transparent else AppCoreTheme.colors.outline

    // The Unit key keeps recompositions from fetching the view again.
    LaunchedEffect(Unit) {
        data.getView()
    }

    GamaCell(
        CellSpacing(
            data.horizontalOuterSpacing,
            data.verticalOuterSpacing,
        ),
    ) {
        Box(
            modifier = Modifier
                .height(data.gamaType.viewHeight)
                .fillMaxWidth()
                .background(backgroundColor)
                .testTag("GamaContainer"),
            contentAlignment = Alignment.Center,
        ) {
            // The factory returns the View that was already supplied rather than creating a new
            // one.
            view?.let { view ->
                AndroidView(factory = { view })
            }
        }
    }
}
