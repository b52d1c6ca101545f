/*
 * Builds the full topic tag element: TopicTagCell turns the horizontal and vertical outer spacing
 * into its padding, and inside it a full-width Box holds the tag. The text and click data pass
 * straight through to TopicTag, and null click data is passed on unchanged.
 */
package uk.co.quarator.appcore.renderer.component.topictag

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.component.topictag.datatypes.TopicTagOnClickData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Composable
internal fun TopicTagComposable(
    text: String,
    horizontalOuterSpacing: Spacing,
    verticalOuterSpacing: Spacing,
    onClickData: TopicTagOnClickData?,
) {
    TopicTagCell(
        cellSpacing = CellSpacing(
            horizontalOuterSpacing,
            verticalOuterSpacing,
        ),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            TopicTag(
                text,
                onClickData,
            )
        }
    }
}
