/*
 * Copies the quote text, source and source title, in that positional order.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.rubik.content.Quote

internal fun uk.co.quarator.chrysalis.abl.model.Quote.toEntity() = Quote(
    text,
    source,
    sourceTitle
)
