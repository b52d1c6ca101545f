package uk.co.quarator.appcore.renderer.component.copyright

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Preview
@Composable
private fun copyrightComposableDefaultLambda() =
    CopyrightComposable(
        CopyrightData(
            year = 2024,
            spacing = Spacing.Theme,
            label = R.string.copyright_debug_label,
        ),
    )

/**
 * Only the label differs from the preview above.
 */
@Preview
@Composable
private fun copyrightComposableThemeLambda() =
    CopyrightComposable(
        CopyrightData(
            year = 2024,
            spacing = Spacing.Theme,
        ),
    )
