/*
 * Renders the mixed list from a ColdStateResponse as one lazily composed column and picks each
 * row's look by its runtime type. SectionHeader items become padded titles, Topic items become
 * full-width tappable rows with a divider under each, and items of any other type render nothing.
 * Text colour comes from the caller's dark-theme flag rather than the MaterialTheme colour scheme.
 */
package uk.co.quarator.chrysalis.search.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.link.Link

/**
 * The cold state's topics under their section titles: a topic with a link opens it, one without
 * searches for its name.
 */
@Composable
fun ColdStateTopicList(
    isDarkTheme: Boolean,
    coldStateTopics: List<Any>,
    onTopicSearch: (String) -> Unit,
    onTopicSelection: (Link) -> Unit,
) {
    // Plain white or black text keeps topics readable on a dark or light background; the fragment
    // passes isSystemInDarkTheme().
    val textColour = if (isDarkTheme) Color.White else Color.Black
    LazyColumn(Modifier.fillMaxSize()) {
        // No key is given, so rows are identified by their position in the list.
        items(coldStateTopics) { item ->
            when (item) {
                is SectionHeader -> Text(
                    item.text,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
                    color = textColour,
                    style = MaterialTheme.typography.titleMedium,
                )
                is Topic -> {
                    // clickable comes before padding, so the whole padded row is the touch target.
                    // A topic whose link is null falls back to onTopicSearch with its text.
                    Text(
                        item.text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { item.link?.let(onTopicSelection) ?: onTopicSearch(item.text) }
                            .padding(16.dp),
                        color = textColour,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // A divider goes under every topic, including the last one before a header.
                    HorizontalDivider()
                }
            }
        }
    }
}
