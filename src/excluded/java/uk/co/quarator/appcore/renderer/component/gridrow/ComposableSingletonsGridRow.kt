/*
 * Each property is built once, when the object is first used, and calling it draws one grid row
 * preview by delegating to its renderPreview.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable

/** Shared composable lambdas for the grid row previews. **/

internal object ComposableSingletonsGridRow {
  val narrowGapPreview: @Composable () -> Unit = @Composable {
    GridRowNarrowGapPreview.renderPreview()
  }

  val wideGapPreview: @Composable () -> Unit = @Composable {
    GridRowWideGapPreview.renderPreview()
  }

  val paddedPreview: @Composable () -> Unit = @Composable {
    GridRowPaddedPreview.renderPreview()
  }
}
