package uk.co.quarator.appcore.renderer.component.copyright

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Theme bottom spacing; the next preview changes only this to Spacing.None.
 */
@Preview
@Composable
private fun copyrightThemeSpacingLambda() =
    CopyrightCell(
        cellSpacing = CellSpacing(
            bottomOuterSpacing = Spacing.Theme,
        ),
        copyrightPreviewLambda,
    )

@Preview
@Composable
private fun copyrightNoneSpacingLambda() =
    CopyrightCell(
        cellSpacing = CellSpacing(
            bottomOuterSpacing = Spacing.None,
        ),
        copyrightDefaultPreviewLambda,
    )

// Cell content shown inside the previews above
private val copyrightPreviewLambda: @Composable () -> Unit = {
    CopyrightPreview()
}

private val copyrightDefaultPreviewLambda: @Composable () -> Unit = {
    CopyrightPreview()
}
