/*
 * Draws a section heading as a full-width column: the title, then an optional subtitle below it.
 * When a click handler is given, the whole column gets a button click and the title is drawn with
 * an inline chevron. Without a handler, the title is plain text in the onSurface colour.
 * SectionHeaderCell only adds outer padding around whatever header content it is given. The
 * preview object returns a linked header and a plain header for previews of the cell.
 */
package uk.co.quarator.appcore.renderer.component.section.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.em
import uk.co.quarator.appcore.renderer.atoms.inlinetext.TextWithInlineChevron
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickableOptional
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

/**
 * A section's heading with the line under it. A header that opens its section is a link, drawn
 * with a chevron after its title.
 */
@Composable
fun SectionHeader(headerTitle: String, headerSubtitle: String?, onClick: (() -> Unit)?) {
    // The optional click comes before the semantics. mergeDescendants then folds the title and
    // subtitle into one accessibility node marked as a heading, so a screen reader announces them
    // together.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("SectionHeader")
            .accessibleClickableOptional(onClick, Role.Button)
            .semantics(mergeDescendants = true) { heading() },
    ) {
        // Both branches share this title style, so linked and plain headers have the same text
        // size.
        val style = AppCoreTheme.typography.titleLarge
        if (onClick != null) {
            // The chevron placeholder is 0.7 em on each side, so it scales with the title's font
            // size and stays centred on the text line.
            TextWithInlineChevron(
                title = headerTitle,
                style = style,
                placeholderWidth = 0.7.em,
                placeholderHeight = 0.7.em,
                verticalAlign = PlaceholderVerticalAlign.TextCenter,
            )
        } else {
            Text(text = headerTitle, color = AppCoreTheme.colors.onSurface, style = style)
        }
        // A null subtitle draws nothing; a present one sits static1 below the title in the dimmer
        // variant colour.
        headerSubtitle?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = AppCoreTheme.spacing.static1),
                color = AppCoreTheme.colors.onSurfaceVariant,
                style = AppCoreTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * The header inside the cell's outer spacing.
 */
@Composable
fun SectionHeaderCell(spacing: CellSpacing, cell: @Composable () -> Unit) {
    // Only padding is added here; the header keeps its own modifiers and semantics.
    Box(modifier = Modifier.padding(spacing.outerSpacing())) {
        cell()
    }
}

/**
 * The headers the cell previews wrap: one that opens its section and one that does not.
 */
internal object SectionHeaderCellPreviews {
    @Composable
    fun clickableHeader() = SectionHeaderCellLambdas.clickableHeaderLambda()

    @Composable
    fun plainHeader() = SectionHeaderCellLambdas.headerTitleSubtitleLambda()
}
