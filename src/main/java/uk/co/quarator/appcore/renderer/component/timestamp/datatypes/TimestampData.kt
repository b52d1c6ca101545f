package uk.co.quarator.appcore.renderer.component.timestamp.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * When a story was first published and last updated, as written; the update follows its prefix.
 */
data class TimestampData(
    val firstPublishTimestamp: String,
    val lastPublishTimestamp: String,
    val lastPublishTimestampPrefix: String,
    val horizontalSpacing: Spacing,
    val verticalSpacing: Spacing,
) : Content
