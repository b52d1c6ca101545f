package uk.co.quarator.appcore.renderer.component.error.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * An error in place of the page: what went wrong, what to do, and the button that opens link
 * (such as a refresh).
 */
data class ErrorData(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val link: AppCoreLink,
) : Content
