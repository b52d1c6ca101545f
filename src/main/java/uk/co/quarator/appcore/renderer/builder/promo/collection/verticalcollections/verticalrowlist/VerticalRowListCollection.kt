package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.verticalrowlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * A collection's rows one under the other, each drawn by its plugin, inside the page's side
 * spacing.
 */
@Composable
fun VerticalRowListCollection(appCoreRenderer: AppCoreRenderer, data: List<Content>, selectedResponsiveSpacing: Dp) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = selectedResponsiveSpacing)) {
        data.forEach { appCoreRenderer.ComposableForData(it) }
    }
}
