/*
 * Lays out a byline's contributor name, optional supporting text and optional chevron. A Row puts
 * a weighted Column of name and supporting text beside the chevron. chevronPosition picks the
 * chevron: NameInline passes it into BylineContributorName, Trailing adds BylineTrailingChevron
 * after the column, and null or any other value shows no chevron.
 */
package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.byline.datatypes.BylineData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
internal fun BylineContributorInfo(
    name: String,
    supportingText: String?,
    chevronPosition: BylineData.ChevronPosition?,
) {
    val isInlineChevron = chevronPosition == BylineData.ChevronPosition.NameInline

    Row(
        horizontalArrangement = Arrangement.spacedBy(space = AppCoreTheme.spacing.static2),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight(1f), the text column takes all the width left after the chevron is measured,
        // so a long name wraps instead of pushing the chevron out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(space = AppCoreTheme.spacing.static05),
            horizontalAlignment = Alignment.Start,
        ) {
            BylineContributorName(name = name, inlineChevron = isInlineChevron)

            // Null supporting text adds no child, so spacedBy puts no extra gap under the name.
            supportingText?.also {
                BylineSupportingText(it)
            }
        }

        if (chevronPosition == BylineData.ChevronPosition.Trailing) {
            BylineTrailingChevron()
        }
    }
}
