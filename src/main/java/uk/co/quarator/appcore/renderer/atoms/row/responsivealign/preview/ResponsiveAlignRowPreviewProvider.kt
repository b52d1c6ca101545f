/*
 * Supplies a fixed sequence of labelled composable samples of ResponsiveAlignRow to the Compose
 * preview tooling through PreviewParameterProvider. Each sample goes through PreviewComposable,
 * which sets the layout direction, decides how long the text is, and fills the row's two slots
 * with coloured placeholder content. The colours are there to show bounds: red marks the leading
 * slot, yellow marks the responsive content, and white is the background behind everything.
 */
package uk.co.quarator.appcore.renderer.atoms.row.responsivealign.preview

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.sequences.Sequence
import uk.co.quarator.appcore.renderer.atoms.R
import uk.co.quarator.appcore.renderer.atoms.row.responsivealign.ResponsiveAlignRow

class ResponsiveAlignRowPreviewProvider : PreviewParameterProvider<ResponsiveAlignRowPreviewData> {
    /**
     * Produces eleven entries in a fixed order: the four left-to-right cases, then the same four
     * mirrored right-to-left, then the three edge cases.
     */
    override val values: Sequence<ResponsiveAlignRowPreviewData> = directionPreviews(LayoutDirection.Ltr) +
        directionPreviews(LayoutDirection.Rtl) +
        edgeCasePreviews()

    /**
     * Covers every pairing of centre or top alignment with full or limited width, all at 12dp
     * spacing, and adds the direction's name to each label so the two direction sets can be told
     * apart.
     */
    private fun directionPreviews(direction: LayoutDirection) = sequenceOf(
        ResponsiveAlignRowPreviewData("Center aligned - Full Width - 12dp Spacing - ${direction.name}") {
            PreviewComposable(spacing = 12.dp, topAligned = false, direction = direction, modifier = Modifier.fillMaxWidth())
        },
        ResponsiveAlignRowPreviewData("Top aligned - Full Width - 12dp Spacing - ${direction.name}") {
            PreviewComposable(spacing = 12.dp, topAligned = true, direction = direction, modifier = Modifier.fillMaxWidth())
        },
        ResponsiveAlignRowPreviewData("Center aligned - Limited Width - 12dp Spacing - ${direction.name}") {
            PreviewComposable(spacing = 12.dp, topAligned = false, direction = direction, modifier = Modifier.widthIn(max = 200.dp))
        },
        ResponsiveAlignRowPreviewData("Top aligned - Limited Width - 12dp Spacing - ${direction.name}") {
            PreviewComposable(spacing = 12.dp, topAligned = true, direction = direction, modifier = Modifier.widthIn(max = 200.dp))
        },
    )

    /**
     * All edge cases are left-to-right only and differ from the defaults just by which slot is
     * emptied.
     */
    private fun edgeCasePreviews() = sequenceOf(
        ResponsiveAlignRowPreviewData("Responsive align content only") {
            PreviewComposable(
                spacing = 12.dp,
                topAligned = false,
                direction = LayoutDirection.Ltr,
                modifier = Modifier.fillMaxWidth(),
                hideLeadingContent = true
            )
        },
        ResponsiveAlignRowPreviewData("Leading content only") {
            // Leaves out modifier and so falls back to the default; this changes nothing here
            // because the responsive content it would apply to is hidden.
            PreviewComposable(
                spacing = 12.dp,
                topAligned = false,
                direction = LayoutDirection.Ltr,
                hideResponsiveContent = true
            )
        },
        ResponsiveAlignRowPreviewData("No content") {
            PreviewComposable(
                spacing = 12.dp,
                topAligned = false,
                direction = LayoutDirection.Ltr,
                modifier = Modifier.fillMaxWidth(),
                hideLeadingContent = true,
                hideResponsiveContent = true
            )
        }
    )

    @Composable
    private fun PreviewComposable(
        spacing: Dp,
        topAligned: Boolean,
        direction: LayoutDirection,
        @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
        hideLeadingContent: Boolean = false,
        hideResponsiveContent: Boolean = false
    ) {
        // Top-aligned cases repeat the sentence five times, giving 155 characters instead of 31,
        // so the text can run over several lines and stand taller than the 64dp leading circle.
        val repeatCount = if (topAligned) 5 else 1

        // Overrides the layout direction only inside this subtree, so the right-to-left samples
        // render mirrored whatever direction the device or preview host uses.
        CompositionLocalProvider(LocalLayoutDirection provides direction) {
            Box(
                Modifier.background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                // The hide flags do not remove the slot lambdas; a hidden slot is still passed in
                // and simply composes nothing.
                ResponsiveAlignRow(
                    leadingContent = {
                        if (!hideLeadingContent) {
                            LeadingContent()
                        }
                    },
                    responsiveAlignContent = {
                        if (!hideResponsiveContent) {
                            // The caller's width modifier goes to this inner content, not to the
                            // row, so fillMaxWidth or the 200dp cap limits only the yellow area.
                            ResponsiveAlignContent(
                                modifier = modifier,
                                text = "Some responsive align content. ".repeat(repeatCount)
                            )
                        }
                    },
                    spacing = spacing
                )
            }
        }
    }

    @Composable
    private fun LeadingContent() {
        // The red wrapper matches the 64dp circle's size, so its background shows exactly how much
        // room the leading slot takes.
        Box(
            Modifier.background(Color.Red),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                Modifier
                    .size(64.dp)
                    .background(Color.Gray, shape = CircleShape)
            )
        }
    }

    @Composable
    private fun ResponsiveAlignContent(
        modifier: Modifier,
        text: String
    ) {
        Row(
            modifier = modifier.background(Color.Yellow),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text whatever width is left after the 16dp gap and the 10dp
            // icon, which keeps the chevron pinned to the end edge while the text wraps.
            Text(
                text = text,
                modifier = Modifier.weight(1f)
            )
            Icon(
                painter = painterResource(R.drawable.gel_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
        }
    }
}
