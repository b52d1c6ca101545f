package uk.co.quarator.appcore.renderer.component.copyright

import java.time.ZoneId
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.datetime.Instant
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Preview
@Composable
private fun copyrightComposableDefaultLambda() =
    CopyrightComposable(
        CopyrightData(
            year = Instant.parse("2024-06-01T12:00:00Z"),
            topSpacing = Spacing.Theme,
            timeZone = ZoneId.of("UTC"),
            newCopyrightTemplate = R.string.copyright_debug_label,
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
            year = Instant.parse("2024-06-01T12:00:00Z"),
            topSpacing = Spacing.Theme,
            timeZone = ZoneId.of("UTC"),
            newCopyrightTemplate = R.string.copyright_label,
        ),
    )
