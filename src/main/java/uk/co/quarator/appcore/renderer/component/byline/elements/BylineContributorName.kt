/*
 * Draws the contributor's name in titleMedium with the onSurface colour. It uses plain Text, or
 * TextWithInlineChevron when inlineChevron is true, which is given a placeholder sized from the
 * theme.
 */
package uk.co.quarator.appcore.renderer.component.byline.elements

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.sp
import uk.co.quarator.appcore.renderer.atoms.inlinetext.TextWithInlineChevron
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.testlib.Tag

@Composable
internal fun BylineContributorName(
    name: String,
    inlineChevron: Boolean,
) {
    val fgColor = AppCoreTheme.colors.onSurface

    if (inlineChevron) {
        TextWithInlineChevron(
            title = name,
            style = AppCoreTheme.typography.titleMedium,
            color = fgColor,
            placeholderWidth = AppCoreTheme.sizes.iconCustomSmallXS.value.sp,
            placeholderHeight = AppCoreTheme.sizes.iconCustomSmallXS.value.sp,
            verticalAlign = PlaceholderVerticalAlign.AboveBaseline,
            tag = Tag.BylineContributorName,
        )
    } else {
        Text(
            text = name,
            modifier = Modifier.testTag(Tag.BylineContributorName.name),
            color = fgColor,
            style = AppCoreTheme.typography.titleMedium,
        )
    }
}
