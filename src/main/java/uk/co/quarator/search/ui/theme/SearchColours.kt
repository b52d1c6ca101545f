package uk.co.quarator.search.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The colours of the bars; with a blur colour the search bar's background is that one.
 */
data class SearchColours(
    val textColour: Color,
    val searchBackgroundColour: Color,
    val blurBackgroundColour: Color? = null,
)
