package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickableOptional
import uk.co.quarator.appcore.renderer.component.byline.datatypes.BylineData
import uk.co.quarator.appcore.renderer.component.byline.elements.BylineTrailingChevron
import uk.co.quarator.appcore.renderer.component.byline.utils.buildMultipleContributorsString
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * Several contributors in one line: each name with its role and location, joined by separator and
 * by lastSeparator before the last one. title, when given, is read out before the line. When a
 * contributor has a link the line is a button labelled footerLinkText, with a trailing chevron.
 */
@Composable
internal fun MultipleContributorsByline(
    contributors: List<BylineData.Contributor>,
    separator: String,
    lastSeparator: String,
    title: String,
    footerLinkText: String,
    onClick: () -> Unit,
) {
    val text = buildMultipleContributorsString(
        contributors = contributors,
        mainSeparator = separator,
        lastSeparator = lastSeparator,
        nameStyle = AppCoreTheme.typography.titleMedium.toSpanStyle().copy(color = AppCoreTheme.colors.onSurface),
        supportingTextStyle = AppCoreTheme.typography.bodyMedium.toSpanStyle().copy(color = AppCoreTheme.colors.onSurfaceVariant),
    )
    val hasLink = contributors.any { it.linkData != null }

    Row(
        modifier = Modifier
            .testTag("MultipleContributorsByline")
            .accessibleClickableOptional(if (hasLink) onClick else null, role = Role.Button, onClickLabel = footerLinkText)
            .semantics(mergeDescendants = true) {
                if (title.isNotEmpty()) contentDescription = "$title, $text"
            },
        horizontalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, modifier = Modifier.weight(1f))
        if (hasLink) {
            BylineTrailingChevron()
        }
    }
}
