package uk.co.quarator.nswapps.schema2rubik.mapping

import uk.co.quarator.chrysalis.content.span.TextList
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Text
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.ContentList
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.TextContainer
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.UnrecognisedItemException
import uk.co.quarator.rubik.content.span.BoldSpanRange
import uk.co.quarator.rubik.content.span.CrossheadSpanRange
import uk.co.quarator.rubik.content.span.ItalicSpanRange
import uk.co.quarator.rubik.content.span.LinkSpanRange
import uk.co.quarator.rubik.content.span.PlainSpanRange
import uk.co.quarator.rubik.content.span.SpanRange
import uk.co.quarator.rubik.content.span.Text as TextEntity

/**
 * A span that is empty or reaches past the text becomes a plain range over the whole text.
 */
fun Text.toEntity() = TextEntity(text, spans.map { span ->
    if (span.startIndex < span.startIndex + span.length && span.startIndex + span.length <= text.length) span.toEntity()
    else PlainSpanRange(0, text.length)
})

/**
 * An emphasis other than bold or italic is unrecognised; a link span whose link goes nowhere is
 * plain text.
 */
fun Text.Span.toEntity(): SpanRange = when (this) {
    is Text.EmphasisSpan -> when (attribute) {
        "bold" -> BoldSpanRange(startIndex, startIndex + length)
        "italic" -> ItalicSpanRange(startIndex, startIndex + length)
        else -> throw UnrecognisedItemException("Span emphasis $attribute")
    }
    is Text.LinkSpan ->
        if (link.destinations.isEmpty()) PlainSpanRange(startIndex, startIndex + length)
        else LinkSpanRange(link.toEntity(), startIndex, startIndex + length)
}

/**
 * A crosshead is one crosshead range over its whole text; a body keeps its spans.
 */
fun TextContainer.toEntity(): TextEntity = when (containerType) {
    "body" -> text.toEntity()
    "crosshead" -> TextEntity(text.text, listOf(CrossheadSpanRange(0, text.text.length)))
    else -> throw UnrecognisedItemException("Text container type $containerType")
}

fun ContentList.toEntity() = TextList(
    listItems.map { it.toEntity() },
    when (ordering) {
        ContentList.Ordering.ORDERED -> TextList.Ordering.Ordered
        ContentList.Ordering.UNORDERED -> TextList.Ordering.Unordered
    }
)
