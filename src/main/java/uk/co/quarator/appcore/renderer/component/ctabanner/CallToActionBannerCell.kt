/*
 * Draws a call-to-action banner. An outer box padded by the cell's outer spacing holds a
 * full-width inner box with the surface-container background and inner padding. Inside it is a
 * column of the title, the optional subtext and one button per entry. Taps come back through
 * onButtonClick with the tapped button, so the caller decides what each does. A light-mode preview
 * shows the full sample data.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.component.ctabanner.datatypes.CTAButton
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

/**
 * The banner's box: the cell's outer spacing around it, its inner spacing inside its background.
 */
@Composable
fun CallToActionBannerCell(cellSpacing: CellSpacing, content: @Composable () -> Unit) {
    Box(modifier = Modifier.padding(cellSpacing.outerSpacing())) {
        // The background is applied before the inner padding, so the colour fills the padded area
        // while the outer spacing stays transparent around it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppCoreTheme.colors.surfaceContainer)
                .padding(cellSpacing.innerSpacing()),
        ) {
            content()
        }
    }
}

/**
 * The banner's title, the line under it, and one full-width button per call to action.
 */
@Composable
internal fun CallToActionBanner(title: String, subText: String?, buttons: List<CTAButton>, onButtonClick: (CTAButton) -> Unit) {
    // Title, subtext and buttons are separated by the theme's static2 step and tagged for tests.
    Column(
        modifier = Modifier.testTag("CallToActionBanner"),
        verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2),
    ) {
        // Marked as a heading so screen readers can jump to the banner by its title.
        Text(
            text = title,
            modifier = Modifier.semantics { heading() },
            color = AppCoreTheme.colors.onSurface,
            style = AppCoreTheme.typography.titleMedium,
        )
        // A null subText draws nothing and adds no gap.
        subText?.let { Text(text = it, color = AppCoreTheme.colors.onSurfaceVariant, style = AppCoreTheme.typography.bodyMedium) }
        // Buttons follow in list order, each full width in primary and onPrimary colours. An empty
        // list leaves only the text.
        buttons.forEach { button ->
            Button(
                onClick = { onButtonClick(button) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(AppCoreTheme.colors.primary, AppCoreTheme.colors.onPrimary),
            ) {
                Text(text = button.text, style = AppCoreTheme.typography.labelLarge)
            }
        }
    }
}

@Preview
@Composable
fun Light_Mode_CallToActionBannerPreview() {
    // Uses the sample data with every field filled, so the subtext and buttons all appear.
    val data = CallToActionBannerPreviewData.fullCtaBannerData
    SelectAppCoreTheme(colourMode = ColourMode.Light) {
        CallToActionBanner(data.title, data.subText, data.buttons) {}
    }
}
