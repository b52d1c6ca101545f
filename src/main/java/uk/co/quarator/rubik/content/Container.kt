package uk.co.quarator.rubik.content

/**
 * Items shown together in one cell.
 */
data class Container(val items: List<Content>) : Content
