/*
 * Lays out a cell's children in a horizontal row that fills the available width, inset by padding
 * taken from a CellSpacing. The previews render the cell with default spacing and with the top or
 * bottom outer spacing set to Spacing.None, each holding the same two text children.
 */
package uk.co.quarator.appcore.renderer.component.container

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Composable
internal fun ContainerCell(
  cellSpacing: CellSpacing,
  content: @Composable () -> Unit
) {
  // The caller's lambda is wrapped rather than passed directly because its type has no RowScope
  // receiver, so children cannot use row-only modifiers such as weight.
  Row(
    modifier = Modifier.fillMaxWidth().padding(cellSpacing.asPaddingValues()),
    content = { content() }
  )
}

@Preview
@Composable
private fun ContainerCellPreview() {
  ContainerCell(CellSpacing()) {
    ContainerPreview()
  }
}

// Only the second spacing value is overridden
@Preview
@Composable
private fun ContainerCellNoBottomSpacingPreview() {
  ContainerCell(CellSpacing(bottomOuterSpacing = Spacing.None)) {
    ContainerPreview()
  }
}

// Only the first spacing value is overridden
@Preview
@Composable
private fun ContainerCellNoTopSpacingPreview() {
  ContainerCell(CellSpacing(topOuterSpacing = Spacing.None)) {
    ContainerPreview()
  }
}

@Preview
@Composable
private fun ContainerCellDefaultSpacingPreview() {
  ContainerCell(CellSpacing()) {
    ContainerPreview()
  }
}

/**
 * Two sample children, to show them side by side in the cell.
 */
@Composable
private fun ContainerPreview() {
  Text("First child")
  Text("Second child")
}
