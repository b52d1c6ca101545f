package uk.co.quarator.appcore.renderer.component.richtext.list.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.SpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A numbered or bulleted list of styled texts, with the spoken labels read before and after it.
 */
data class RichTextListData(
    val listItems: List<RichTextData>,
    val ordering: Ordering,
    val horizontalSpacing: Spacing,
    val verticalSpacing: Spacing,
    val contentDescriptionForStartOfList: String,
    val contentDescriptionForEndOfList: String,
) : Content {
    data class RichTextData(val text: String, val spanRange: List<SpanRange>)

    enum class Ordering {
        Ordered,
        Unordered,
    }
}
