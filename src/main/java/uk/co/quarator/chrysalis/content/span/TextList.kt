/*
 * Models a list of text items as content, tagged as ordered or unordered.
 */
package uk.co.quarator.chrysalis.content.span

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.span.Text

data class TextList(val listItems: List<Text>, val ordering: Ordering) : Content {
    /**
     * Has only two singleton cases, so a `when` over Ordering needs no else branch.
     */
    sealed class Ordering {
        object Ordered : Ordering()
        object Unordered : Ordering()
    }
}
