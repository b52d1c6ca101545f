/*
 * Renders the same sample chevron headline as ChevronTextLambda, but passes the title by name;
 * headlineChevronLambda in ComposableSingletonsTextWithInlineChevronKt calls it.
 */
package uk.co.quarator.appcore.renderer.atoms.inlinetext

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.em
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

internal object HeadlineChevronLambda {
    @Composable
    fun renderContent() {
        // AboveBaseline lines up the bottom of the placeholder with the text baseline.
        TextWithInlineChevron(title = "This is text with inline chevron", style = AppCoreTheme.typography.headlineSmall, inlineId = "id", placeholderWidth = 0.5.em, placeholderHeight = 0.5.em, verticalAlign = PlaceholderVerticalAlign.AboveBaseline)
    }
}
