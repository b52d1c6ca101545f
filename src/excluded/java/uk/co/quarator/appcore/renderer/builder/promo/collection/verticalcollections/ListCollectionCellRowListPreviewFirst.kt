/*
 * Wraps HCVerticalRowListCollectionPreview in an object so that a cell preview can pass it as
 * content. The no-spacing cell preview uses it.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.verticalrowlist.HCVerticalRowListCollectionPreview

internal object ListCollectionCellRowListPreviewFirst {
    @Composable
    fun renderPreview() {
        HCVerticalRowListCollectionPreview()
    }
}
