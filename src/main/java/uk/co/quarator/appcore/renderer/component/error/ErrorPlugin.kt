/*
 * Draws an ErrorData as a centred column of title, subtitle and button, spaced by the theme's
 * static4 gap and inset by the screen's horizontal spacing. Tapping the button sends an
 * OpenLinkEvent carrying the error's link to the renderer's event receiver, so whoever handles
 * that event decides what the button does.
 */
package uk.co.quarator.appcore.renderer.component.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import uk.co.quarator.appcore.renderer.component.error.datatypes.ErrorData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

/**
 * Draws an error: its title and subtitle centred, over a button that sends the error's link to
 * the renderer's event receiver.
 */
class ErrorPlugin : RendererPlugin<ErrorData> {
    @Composable
    override fun Composable(data: ErrorData, renderer: AppCoreRenderer) {
        Column(
            modifier = Modifier.testTag("Error").fillMaxWidth().padding(AppCoreTheme.screenSpacing.horizontal),
            verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static4),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Title and subtitle differ only in colour and type style, and both set
            // TextAlign.Center so that lines which wrap stay centred, not just the text block.
            Text(text = data.title, color = AppCoreTheme.colors.onSurface, style = AppCoreTheme.typography.titleLarge, textAlign = TextAlign.Center)
            Text(text = data.subtitle, color = AppCoreTheme.colors.onSurfaceVariant, style = AppCoreTheme.typography.bodyLarge, textAlign = TextAlign.Center)
            // Each tap builds a new OpenLinkEvent from the link in the data passed to this
            // composition.
            Button(
                onClick = { renderer.eventReceiver.handleEvent(OpenLinkEvent(data.link)) },
                colors = ButtonDefaults.buttonColors(containerColor = AppCoreTheme.colors.primary, contentColor = AppCoreTheme.colors.onPrimary),
            ) {
                Text(text = data.buttonText)
            }
        }
    }
}
