/*
 * Draws a topic as text inside a rounded outline, plus a themed preview of both forms. With click
 * data, the tag gets an accessible button click carrying its label and uses the primary colour.
 * Without click data, it uses the onSurface colour and no click. The border and padding are the
 * same either way, so both forms have the same size.
 */
package uk.co.quarator.appcore.renderer.component.topictag

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.component.topictag.datatypes.TopicTagOnClickData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme

/**
 * A topic in an outlined tag; a tag that can be tapped is a button drawn in the primary colour.
 */
@Composable
internal fun TopicTag(text: String, onClickData: TopicTagOnClickData?) {
    // The corner radius reuses the static1 spacing value.
    val shape = RoundedCornerShape(AppCoreTheme.spacing.static1)
    // Without click data this falls back to the empty Modifier, so the chain below is built the
    // same way in both cases.
    val clickable = onClickData?.let {
        Modifier.accessibleClickable(it.onClick, Role.Button, it.accessibilityLabel)
    } ?: Modifier
    // The click comes before the border and padding, so the padded area inside the outline is part
    // of the tap target.
    Text(
        text = text,
        modifier = Modifier
            .testTag("TopicTag")
            .then(clickable)
            .border(AppCoreTheme.sizes.outlineXSmall, AppCoreTheme.colors.outline, shape)
            .padding(horizontal = AppCoreTheme.spacing.static3, vertical = AppCoreTheme.spacing.static2),
        color = if (onClickData != null) AppCoreTheme.colors.primary else AppCoreTheme.colors.onSurface,
        style = AppCoreTheme.typography.labelLarge,
    )
}

/**
 * Shows the plain tag above the clickable one inside the app theme.
 */
@Preview
@Composable
internal fun TopicTagPreview() {
    SelectAppCoreTheme {
        Column {
            defaultTopicTagLambda()
            clickableTopicTagLambda()
        }
    }
}
