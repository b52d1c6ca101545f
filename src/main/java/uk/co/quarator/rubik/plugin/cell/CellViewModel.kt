package uk.co.quarator.rubik.plugin.cell

import uk.co.quarator.rubik.content.Content

/**
 * What one list cell shows.
 */
data class CellViewModel(val content: Content)
