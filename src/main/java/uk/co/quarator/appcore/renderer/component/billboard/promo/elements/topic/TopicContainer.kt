/*
 * Draws the billboard's topic as a tappable title in the primary colour. It is stretched to the
 * full width and tagged for tests, with an optional divider under it that uses the same horizontal
 * inset as the text. The whole column is one click target. Its semantics are cleared and replaced
 * by the given description, so screen readers read that description rather than the title text.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

/**
 * The billboard's topic across its width, inset by [horizontalPadding].
 */
@Composable
internal fun TopicContainer(
    topic: String,
    hasBorder: Boolean,
    horizontalPadding: Dp,
    contentDescription: String,
    onClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth().testTag("BillboardPromoTopic")) {
        Topic(topic, hasBorder, horizontalPadding, contentDescription, onClick)
    }
}

/**
 * The topic title as a link, with a border below it when [hasBorder].
 */
@Composable
internal fun Topic(
    topic: String,
    hasBorder: Boolean,
    horizontalPadding: Dp,
    contentDescription: String,
    onClick: () -> Unit,
) {
    // ContentContainer passes the topic's description here, or its title when it has none, so the
    // spoken label is never missing.
    Column(
        modifier = Modifier
            .accessibleClickable(onClick)
            .clearAndSetSemantics { this.contentDescription = contentDescription },
    ) {
        Text(
            text = topic,
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = AppCoreTheme.spacing.static3),
            color = AppCoreTheme.colors.primary,
            style = AppCoreTheme.typography.titleSmall,
        )
        // The divider shares the text's horizontal inset so both start and end line up; hasBorder
        // is true when a call to action follows the topic.
        if (hasBorder) TopicDivider(Modifier.padding(horizontal = horizontalPadding))
    }
}

@Composable
internal fun TopicDivider(modifier: Modifier = Modifier) {
    // A line of the theme's outlineXSmall thickness in the outlineVariant colour.
    HorizontalDivider(modifier, AppCoreTheme.sizes.outlineXSmall, AppCoreTheme.colors.outlineVariant)
}

@Preview
@Composable
internal fun TopicContainerPreview() {
    // Preview of the plain topic inside the selected theme.
    SelectAppCoreTheme { TopicContainerLambdas.plainLambda() }
}
