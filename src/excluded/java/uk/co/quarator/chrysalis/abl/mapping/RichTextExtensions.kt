/*
 * Turns text models into Text entities with span ranges, where a span's start index plus length
 * gives its end index. Spans failing isValidRange are replaced by a plain range over the whole
 * text. Valid emphasis spans become italic or bold ranges, and link spans become link or plain
 * ranges. Crosshead and introduction containers ignore their spans and get one range covering the
 * text.
 */
package uk.co.quarator.chrysalis.abl.mapping

import kotlin.NotImplementedError
import uk.co.quarator.chrysalis.abl.model.ContentList
import uk.co.quarator.chrysalis.abl.model.EmphasisSpan
import uk.co.quarator.chrysalis.abl.model.LinkSpan
import uk.co.quarator.chrysalis.abl.model.Span
import uk.co.quarator.chrysalis.abl.model.TextContainer
import uk.co.quarator.chrysalis.content.span.TextList
import uk.co.quarator.rubik.content.span.BoldSpanRange
import uk.co.quarator.rubik.content.span.CrossheadSpanRange
import uk.co.quarator.rubik.content.span.IntroSpanRange
import uk.co.quarator.rubik.content.span.ItalicSpanRange
import uk.co.quarator.rubik.content.span.LinkSpanRange
import uk.co.quarator.rubik.content.span.PlainSpanRange
import uk.co.quarator.rubik.content.span.SpanRange
import uk.co.quarator.rubik.content.span.Text

/**
 * For start 3 and length 4 in text of length 10, the end is 7 and the range passes; a length of 0,
 * or an end of 11, fails.
 */
internal fun Span.isValidRange(textLength: Int): Boolean {
    val endIndex = startIndex + length
    return startIndex < endIndex && startIndex < textLength && endIndex <= textLength
}

/**
 * Any other container type takes the per-span path. An empty crosshead still yields one range from
 * 0 to 0.
 */
internal fun TextContainer.toEntity(): Text {
    val plainText = text.text
    val length = plainText.length
    val spanRanges = when (containerType) {
        "crosshead" -> listOf(CrossheadSpanRange(startIndex = 0, endIndex = length))
        "introduction" -> listOf(IntroSpanRange(startIndex = 0, endIndex = length))
        // Spans outside the text fall back to a plain range over the whole text
        else -> text.spans.map { span ->
            if (span.isValidRange(length)) span.toEntity()
            else PlainSpanRange(0, length)
        }
    }
    return Text(
        content = plainText,
        spanRanges = spanRanges
    )
}

/**
 * Other emphasis attributes, and span types that are neither emphasis nor link, throw
 * NotImplementedError, which escapes the whole enclosing mapping.
 */
internal fun Span.toEntity(): SpanRange = when (this) {
    is EmphasisSpan -> when (attribute) {
        "italic" -> ItalicSpanRange(
            startIndex = startIndex,
            endIndex = startIndex + length
        )
        "bold" -> BoldSpanRange(
            startIndex = startIndex,
            endIndex = startIndex + length
        )
        else -> throw NotImplementedError("Span style not recognised.")
    }
    is LinkSpan -> {
        // A link with no destinations keeps its range but becomes plain.
        if (link.destinations.isEmpty()) PlainSpanRange(
            startIndex = startIndex,
            endIndex = startIndex + length
        )
        else LinkSpanRange(
            destination = link.toEntity(),
            startIndex = startIndex,
            endIndex = startIndex + length
        )
    }
    else -> throw NotImplementedError("Span style not recognised.")
}

internal fun ContentList.Ordering.toEntity() = when (this) {
    ContentList.Ordering.ORDERED -> TextList.Ordering.Ordered
    ContentList.Ordering.UNORDERED -> TextList.Ordering.Unordered
}

/**
 * Each invalid span becomes its own whole-text plain range, so several bad spans give several
 * identical ranges.
 */
internal fun uk.co.quarator.chrysalis.abl.model.Text.toEntity(): Text {
    val length = text.length

    return Text(
        content = text,
        spanRanges = spans.map { span ->
            if (span.isValidRange(length)) span.toEntity()
            else PlainSpanRange(0, length)
        }
    )
}

internal fun ContentList.toEntity() = TextList(
    listItems = listItems.map { it.toEntity() },
    ordering = ordering.toEntity()
)
