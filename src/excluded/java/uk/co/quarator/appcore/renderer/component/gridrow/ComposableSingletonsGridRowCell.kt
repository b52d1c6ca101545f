/*
 * Each lambda here is created once with the object and, when invoked inside a composition,
 * delegates to one cell preview's renderPreview; those previews differ only in the CellSpacing
 * they pass.
 */
package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.runtime.Composable

/** Shared composable lambdas for the grid row cell previews. **/

internal object ComposableSingletonsGridRowCell {
  val defaultPreview: @Composable () -> Unit = @Composable {
    GridRowCellDefaultPreview.renderPreview()
  }

  val otherThemePreview: @Composable () -> Unit = @Composable {
    GridRowCellOtherThemePreview.renderPreview()
  }

  val leadingThemePreview: @Composable () -> Unit = @Composable {
    GridRowCellLeadingThemePreview.renderPreview()
  }

  val themeSpacingPreview: @Composable () -> Unit = @Composable {
    GridRowCellThemeSpacingPreview.renderPreview()
  }

  /**
   * Wraps the preview whose spacing comes from CellSpacing.allTheme().
   */
  val allThemePreview: @Composable () -> Unit = @Composable {
    GridRowCellAllThemePreview.renderPreview()
  }
}
