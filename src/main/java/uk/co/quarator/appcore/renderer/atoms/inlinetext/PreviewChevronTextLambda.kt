/*
 * Renders the sample chevron headline with the same arguments as HeadlineChevronLambda and holds
 * no state. Editing this text changes only the themed path and leaves headlineChevronLambda as it
 * is.
 */
package uk.co.quarator.appcore.renderer.atoms.inlinetext

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.em
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

internal object PreviewChevronTextLambda {
    @Composable
    fun renderContent() {
        // Reached through previewChevronTextLambda, so SelectThemeLambda shows this text under
        // SelectAppCoreTheme.
        TextWithInlineChevron(title = "This is text with inline chevron", style = AppCoreTheme.typography.headlineSmall, inlineId = "id", placeholderWidth = 0.5.em, placeholderHeight = 0.5.em, verticalAlign = PlaceholderVerticalAlign.AboveBaseline)
    }
}
