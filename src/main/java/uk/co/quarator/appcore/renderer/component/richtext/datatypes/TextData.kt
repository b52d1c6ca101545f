package uk.co.quarator.appcore.renderer.component.richtext.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.SpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A paragraph of text styled by its span ranges (crossheads, links), with its outer spacing.
 */
data class TextData(
    val displayText: String,
    val spanRanges: List<SpanRange>,
    val horizontalSpacing: Spacing,
    val verticalSpacing: Spacing,
) : Content
