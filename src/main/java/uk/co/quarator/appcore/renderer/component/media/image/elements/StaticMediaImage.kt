package uk.co.quarator.appcore.renderer.component.media.image.elements

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import uk.co.quarator.appcore.renderer.atoms.image.Image
import uk.co.quarator.appcore.renderer.atoms.image.ImageCopyright
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickableOptional
import uk.co.quarator.appcore.renderer.theme.api.ApplyServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.Current
import uk.co.quarator.appcore.renderer.theme.api.model.ColourMode

@Composable
internal fun StaticMediaImage(
    title: String?,
    widths: List<Int>?,
    aspectRatio: Float,
    altText: String?,
    onClick: (() -> Unit)?,
    copyright: String?,
    accessibilityClickLabel: String,
) {
    // The onClick value is passed on even when it is null.
    val clickableModifier = Modifier.accessibleClickableOptional(onClick, onClickLabel = accessibilityClickLabel)

    Box(
        modifier =
            clickableModifier.clearAndSetSemantics {
                setAccessibilitySemantics(altText, copyright, onClick)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Image(title, altText, aspectRatio, widths, ContentScale.Crop)
        if (copyright != null) {
            ApplyServiceTheme(Current.service, ColourMode.Light) {
                ImageCopyright(
                    Modifier
                        .align(Alignment.BottomStart)
                        .testTag("MediaCopyright"),
                    copyright,
                )
            }
        }
    }
}

/**
 * Builds the single merged semantics node used in place of the children's own semantics.
 */
private fun SemanticsPropertyReceiver.setAccessibilitySemantics(
    altText: String?,
    copyright: String?,
    onClick: (() -> Unit)?,
) {
    testTag = "StaticMediaImage"
    contentDescription = listOfNotNull(altText, copyright).joinToString()
    // The image role is set only when the box is not clickable, and no role is set here when it is
    // clickable.
    if (onClick == null) {
        role = Role.Image
    }
}
