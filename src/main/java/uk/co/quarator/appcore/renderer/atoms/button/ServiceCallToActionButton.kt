/*
 * Draws a clickable signposting button with an optional service icon and an optional one-line
 * label. The public function looks up the icon drawable for the given service. It then renders the
 * layout inside a dark-mode service theme, so every AppCoreTheme colour read in the layout comes
 * from that service's palette. When no service is given, theming falls back to Current.service,
 * while the icon lookup still receives null. The previews cover three cases: with a service, with
 * no service, and with no text.
 */
package uk.co.quarator.appcore.renderer.atoms.button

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.Current
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode
import uk.co.quarator.appcore.renderer.theme.api.model.Service

/**
 * A button used to signpost the user.
 *
 * It is composed of [text] and an icon representing the associated [service].
 *
 * ## Alternative values
 * See [AppCoreTheme.assets] for information on resources used by this component.
 *
 * See [AppCoreTheme] for a list of theme defaults used by this component.
 */
@Composable
fun ServiceCallToActionButton(
    text: String?,
    service: Service?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // This runs before ApplyServiceTheme, so the asset lookup uses the enclosing theme and is
    // passed the raw service, including null.
    val iconRes = AppCoreTheme.assets.serviceId(service)

    // The colour mode is fixed to Dark whatever the surrounding mode.
    ApplyServiceTheme(service ?: Current.service, ColourMode.Dark) {
        ServiceCallToActionButtonImpl(
            text,
            iconRes,
            modifier,
            onClick,
        )
    }
}

/**
 * Takes an already resolved drawable id rather than a Service, so the layout does not depend on
 * how the icon was chosen; both the icon and the text may be absent.
 */
@Composable
internal fun ServiceCallToActionButtonImpl(
    text: String?,
    @DrawableRes iconRes: Int?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Click handling and the background come before padding, so the tap target and the filled
    // surface both include the padded area.
    Box(
        modifier
            .testTag("ServiceCallToActionButton")
            .accessibleClickable(
                onClick = onClick
            )
            .background(AppCoreTheme.colors.surfaceContainerHighest)
            .padding(AppCoreTheme.spacing.static3),
        contentAlignment = Alignment.Center
    ) {
        // spacedBy puts the static4 gap only between children that are present, so a lone icon or
        // lone label is simply centred.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                AppCoreTheme.spacing.static4,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription means accessibility services get no description for the
            // icon itself.
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("ServiceCallToActionButtonIcon")
                        .size(AppCoreTheme.sizes.iconMaterialMedium),
                )
            }

            // The label is cut to one line with an ellipsis instead of wrapping; if both icon and
            // text are null, only the padded surface is drawn.
            if (text != null) Text(
                text,
                Modifier.testTag("ServiceCallToActionButtonText"),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                color = AppCoreTheme.colors.onSecondaryContainer,
                style = AppCoreTheme.typography.titleMedium
            )
        }
    }
}

@Composable
@Preview(group = "Components|Core Atoms")
fun AllServices_ServiceCallToActionButtonPreview() {
    SelectAppCoreTheme {
        ServiceCallToActionButton(text = "News", service = Service.News, onClick = {})
    }
}

/**
 * The null service here shows the Current.service theme fallback.
 */
@Composable
@Preview(group = "Components|Core Atoms")
fun NoService_ServiceCallToActionButtonPreview() {
    SelectAppCoreTheme {
        ServiceCallToActionButton(text = "Utility Services", service = null, onClick = {})
    }
}

/**
 * This case shows the icon-only layout.
 */
@Composable
@Preview(group = "Components|Core Atoms")
fun NoText_ServiceCallToActionButtonPreview() {
    SelectAppCoreTheme {
        ServiceCallToActionButton(text = null, service = Service.News, onClick = {})
    }
}
