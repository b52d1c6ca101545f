/*
 * Shows an indeterminate circular progress indicator. clearAndSetSemantics drops the indicator's
 * own semantics and replaces them with a single localized content description, so accessibility
 * services announce only the loading label.
 */
package uk.co.quarator.search.ui.components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import uk.co.quarator.search.R

@Composable
fun LoadingWheelComponent(modifier: Modifier = Modifier) {
    val accessibilityDescription = stringResource(R.string.loading_accessibility_label)
    CircularProgressIndicator(
        modifier =
            modifier.clearAndSetSemantics {
                contentDescription = accessibilityDescription
            },
    )
}
