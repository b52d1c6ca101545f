package uk.co.quarator.appcore.renderer.shared.datatypes

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier

/**
 * How an item takes the space its parent gives it.
 */
enum class Behaviour(val modifier: Modifier) {
    ExpandFully(Modifier.fillMaxSize()),
    ExpandHorizontally(Modifier.fillMaxWidth()),
    WrapContent(Modifier.wrapContentSize()),
}
