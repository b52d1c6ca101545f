/*
 * Shows a clickable promo call-to-action as a padded, filled box that centres an optional icon and
 * an optional single line of text. All colours, spacing, sizes and type come from AppCoreTheme, so
 * the composable must run inside a theme provider such as SelectAppCoreTheme, as the preview does.
 * The test tags on the button, icon and text let UI tests find each part.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import org.jetbrains.annotations.VisibleForTesting
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.model.Service

@VisibleForTesting
@Composable
internal fun CallToActionButton(
    text: String?,
    @DrawableRes iconRes: Int?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The tag and click handler go on before background and padding, so the whole padded, coloured
    // area is tappable and tagged, not just the inner content.
    val buttonModifier = modifier
        .testTag("BillboardPromoCtaButton")
        .accessibleClickable(onClick)
    Box(
        modifier = buttonModifier
            .background(AppCoreTheme.colors.surfaceContainerHighest)
            .padding(AppCoreTheme.spacing.static3),
        contentAlignment = Alignment.Center,
    ) {
        // spacedBy places a static4 gap only between the children and centres them as a group.
        // With just one child there is no gap, and that child is centred alone.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static4, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative (contentDescription is null), so accessibility services skip
            // it and rely on the text.
            if (iconRes != null) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("BillboardPromoCtaIcon")
                        .size(AppCoreTheme.sizes.iconMaterialMedium)
                )
            }
            // If text and iconRes are both null, the Row is empty and the box shows only its
            // padding and background.
            if (text != null) {
                // maxLines = 1 with Ellipsis cuts long labels to one line ending in "…" rather
                // than letting the button grow taller.
                Text(
                    text = text,
                    modifier = Modifier.testTag("BillboardPromoCtaText"),
                    color = AppCoreTheme.colors.onSecondaryContainer,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppCoreTheme.typography.titleMedium
                )
            }
        }
    }
}

@Preview
@Composable
fun CallToActionButtonPreview() {
    SelectAppCoreTheme(Service.News) {
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(AppCoreTheme.spacing.static4),
        ) {
            // iconRes is null here, so the preview renders only the text branch.
            CallToActionButton(
                modifier  = Modifier,
                text = "text",
                iconRes = null,
                onClick = {}
            )
        }
    }
}
