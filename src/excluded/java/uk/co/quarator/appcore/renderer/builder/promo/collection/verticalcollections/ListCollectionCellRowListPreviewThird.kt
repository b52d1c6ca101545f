/*
 * Wraps HCVerticalRowListCollectionPreview in an object so that it can be passed as cell content,
 * the same as the other numbered row-list previews.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections

import androidx.compose.runtime.Composable

import uk.co.quarator.appcore.renderer.builder.promo.collection.verticalcollections.verticalrowlist.HCVerticalRowListCollectionPreview

internal object ListCollectionCellRowListPreviewThird {
    @Composable
    fun renderPreview() {
        HCVerticalRowListCollectionPreview()
    }
}
