package uk.co.quarator.appcore.renderer.component.richtext.preview

import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.shared.datatypes.CrossheadSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.LinkSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Sample texts for the rich text previews: a crosshead, and a text with a crosshead and a link.
 */
object RichTextPreviewData {
    val crossheadExample = TextData("A crosshead", listOf(CrossheadSpanRange(0, 11)), Spacing.Theme, Spacing.None)

    val textWithAll = TextData(
        "Crosshead, then body text with a link.",
        listOf(CrossheadSpanRange(0, 9), LinkSpanRange(33, 4, Link(listOf(Payload("url", "https://www.example.com"))))),
        Spacing.Theme,
        Spacing.Theme,
    )
}
