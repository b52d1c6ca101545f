package uk.co.quarator.appcore.renderer.component.eventblock.elements

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * Singleton holding a composable lambda that renders a text line in the main info style.
 */
public object EventBlockMainInfoTextLambda {

    /**
     * Unlike the other sample holders, this lambda takes its text from the caller. It matches the
     * additional info colour but uses the larger bodyLarge style.
     */
    public val instance: @Composable (String) -> Unit = { text -> Content(text) }

    @Composable
    private fun Content(text: String) {
        Text(
            text = text,
            color = AppCoreTheme.colors.onSurfaceVariant,
            style = AppCoreTheme.typography.bodyLarge,
        )
    }
}
