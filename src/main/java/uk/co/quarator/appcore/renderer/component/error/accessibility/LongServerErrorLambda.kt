/*
 * Renders the long server-error preview item through the error plugin, which is what
 * longServerErrorLambda does when it is invoked.
 */
package uk.co.quarator.appcore.renderer.component.error.accessibility

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.error.ErrorPlugin
import uk.co.quarator.appcore.renderer.component.error.datatypes.ErrorData
import uk.co.quarator.appcore.renderer.component.error.preview.ErrorPreviewData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl

object LongServerErrorLambda {

    @Composable
    fun Content(
    ) {

        // The cast throws ClassCastException if this preview item's content is not ErrorData, and
        // the renderer is built from a builder with no options set.
        ErrorPlugin().Composable(
            ErrorPreviewData.Items.longServerError.content as ErrorData,
            AppCoreRendererImpl.Builder().build(),
        )
    }
}
