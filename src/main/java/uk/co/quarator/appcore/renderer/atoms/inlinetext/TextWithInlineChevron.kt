/*
 * Draws a line of text followed by an inline chevron icon, with an optional background colour and
 * test tag. The annotated-text overload does the work: it builds the icon's inline content and
 * marks the title with the same id, so that `Text` can place the icon in its placeholder. The
 * plain-string overload wraps its title in an `AnnotatedString` and forwards every argument to it.
 */
package uk.co.quarator.appcore.renderer.atoms.inlinetext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import uk.co.quarator.appcore.renderer.atoms.R
import uk.co.quarator.appcore.renderer.atoms.modifiers.autoMirror
import uk.co.quarator.appcore.renderer.atoms.modifiers.testTagOptional
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.testlib.Tag

/**
 * Placeholder width, height and vertical alignment have no defaults, so each caller must size and
 * align the chevron for its own text style.
 */
@Composable
public fun TextWithInlineChevron(
    title: AnnotatedString,
    style: TextStyle = LocalTextStyle.current,
    color: Color = AppCoreTheme.colors.onSurface,
    backgroundColor: Color = AppCoreTheme.colors.surface,
    inlineId: String = "[chevronIcon]",
    iconColor: Color = color,
    placeholderWidth: TextUnit,
    placeholderHeight: TextUnit,
    verticalAlign: PlaceholderVerticalAlign,
    tag: Tag? = null,
) {
    // The chevron fills its placeholder and is mirrored for right-to-left layouts.
    val inlineContent = buildInlineContent(
        inlineContentId = inlineId,
        inlineContentWidth = placeholderWidth,
        inlineContentHeight = placeholderHeight,
        verticalAlign = verticalAlign,
    ) {
        // A null `contentDescription` leaves the chevron out of accessibility output, so only the
        // title is announced.
        Icon(
            painter = painterResource(id = R.drawable.gel_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .autoMirror(),
            tint = iconColor,
        )
    }
    val modifier = Modifier.background(backgroundColor).testTagOptional(tag)

    // This id must match the key passed to `buildInlineContent`; if the two differ, `Text` finds
    // no content for the placeholder and no chevron is drawn.
    val annotated = title.toInlineContentString(inlineId)
    // A specified `color` takes precedence over any colour in `style`.
    Text(
        text = annotated,
        modifier = modifier,
        color = color,
        inlineContent = inlineContent,
        style = style,
    )
}

/**
 * Unlike the other overload, `style` has no default here, so callers must pass one.
 */
@Composable
public fun TextWithInlineChevron(
    title: String,
    style: TextStyle,
    color: Color = AppCoreTheme.colors.onSurface,
    backgroundColor: Color = AppCoreTheme.colors.surface,
    inlineId: String = "[chevronIcon]",
    iconColor: Color = color,
    placeholderWidth: TextUnit,
    placeholderHeight: TextUnit,
    verticalAlign: PlaceholderVerticalAlign,
    tag: Tag? = null,
) {
    // Any parameter added to the main overload must also be declared and forwarded here.
    TextWithInlineChevron(
        title = AnnotatedString(title),
        style = style,
        color = color,
        backgroundColor = backgroundColor,
        inlineId = inlineId,
        iconColor = iconColor,
        placeholderWidth = placeholderWidth,
        placeholderHeight = placeholderHeight,
        verticalAlign = verticalAlign,
        tag = tag,
    )
}
