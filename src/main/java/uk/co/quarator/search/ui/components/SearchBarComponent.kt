/*
 * Renders the query field and turns its events into the screen's callbacks. Focus in the Cold
 * state switches searching on, and the keyboard's search action sends a non-blank query. The back
 * and clear icons appear only when they apply. It keeps no state of its own: the text and the UI
 * state come from the caller, which must feed each change back through searchText for the field to
 * update.
 */
package uk.co.quarator.search.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import uk.co.quarator.search.R
import uk.co.quarator.search.ui.SearchComponentTags
import uk.co.quarator.search.ui.SearchUiState
import uk.co.quarator.search.ui.theme.LocalSearchTypography

/**
 * The query field: focusing it starts searching, the keyboard's search key runs the query, clear
 * empties it and back (while searching) returns to the start.
 */
@Composable
fun SearchBarComponent(
    uiState: SearchUiState,
    searchText: String,
    onSearchTextChange: (String) -> Unit,
    onNewSearch: (String) -> Unit,
    onClear: () -> Unit,
    onSearchActiveChange: (Boolean) -> Unit,
    searchHint: String,
    onBack: () -> Unit,
) {
    // Held so that back and search can take focus off the field, which also lets the soft keyboard
    // close.
    val focusManager = LocalFocusManager.current
    Box(Modifier.fillMaxWidth().testTag(SearchComponentTags.SEARCH_BAR)) {
        TextField(
            value = searchText,
            onValueChange = onSearchTextChange,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(SearchComponentTags.SEARCH_INPUT_FIELD)
                .onFocusChanged { if (it.isFocused && uiState == SearchUiState.Cold) onSearchActiveChange(true) },
            textStyle = LocalSearchTypography.current.bodyLarge,
            placeholder = { Text(searchHint) },
            leadingIcon = if (uiState == SearchUiState.Cold) null else {
                {
                    // Back is offered once searching has begun. Focus is cleared before onBack so
                    // the field is not left focused in Cold. Otherwise a later tap would bring no
                    // focus change, and searching would not switch on again.
                    IconButton(
                        onClick = { focusManager.clearFocus(); onBack() },
                        modifier = Modifier.testTag(SearchComponentTags.SEARCH_BACK),
                    ) { Icon(painterResource(R.drawable.ic_back), stringResource(R.string.back)) }
                }
            },
            trailingIcon = if (searchText.isEmpty()) null else {
                {
                    // Shown only while there is text. Emptying the text is left to onClear, and
                    // focus is not touched here.
                    IconButton(onClick = onClear, modifier = Modifier.testTag(SearchComponentTags.SEARCH_CLEAR)) {
                        Icon(painterResource(R.drawable.ic_clear), stringResource(R.string.clear))
                    }
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                if (searchText.isNotBlank()) {
                    // A query of only spaces does nothing. A real one is sent as typed, untrimmed,
                    // after focus leaves the field.
                    focusManager.clearFocus()
                    onNewSearch(searchText)
                }
            }),
            singleLine = true,
        )
    }
}
