package uk.co.quarator.appcore.renderer.component.divider.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A line between items with the space above ([before]) and below ([after]) it; the [DividerStyle.Empty]
 * style keeps the place without a line.
 */
data class DividerData(val before: Spacing, val after: Spacing, val style: DividerStyle = DividerStyle.Line) : Content {
    enum class DividerStyle {
        Line,
        Empty,
    }
}
