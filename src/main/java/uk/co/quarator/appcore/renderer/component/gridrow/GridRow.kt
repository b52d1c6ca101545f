/*
 * Lays out content items in one row, giving each an equal share of the width left after
 * contentPadding and the gaps, and stretching each to the row's height. The renderer's
 * ComposableForData draws each item, so any content type can fill a column.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * The items side by side in columns of equal width, minimumColumnGap apart, each as tall as the
 * tallest.
 */
@Composable
fun GridRow(
    items: List<Content>,
    renderer: AppCoreRenderer,
    contentPadding: PaddingValues,
    minimumColumnGap: Dp,
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child's intrinsic height, which gives
    // fillMaxHeight in the children a height to fill. Example: with no content padding, three
    // items and a 16dp gap, 360dp of width gives (360 − 32) / 3 ≈ 109.3dp per column.
    Row(
        modifier = Modifier.testTag("GridRow").fillMaxWidth().padding(contentPadding).height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(minimumColumnGap),
    ) {
        items.forEach { item ->
            Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                renderer.ComposableForData(item)
            }
        }
    }
}
