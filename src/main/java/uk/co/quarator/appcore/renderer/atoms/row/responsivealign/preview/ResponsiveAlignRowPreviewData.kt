package uk.co.quarator.appcore.renderer.atoms.row.responsivealign.preview

import androidx.compose.runtime.Composable

/**
 * One captioned example of a ResponsiveAlignRow.
 */
data class ResponsiveAlignRowPreviewData(val caption: String, val content: @Composable () -> Unit)
