/*
 * Draws an event card as a full-width, bordered and rounded column whose children are merged into
 * one accessibility node. The main info always shows. The CTA list, the extra text and the link
 * list each appear only when their argument is non-null, always in that order.
 */
package uk.co.quarator.appcore.renderer.component.eventblock

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.component.eventblock.datatypes.EventBlockLinkData
import uk.co.quarator.appcore.renderer.component.eventblock.datatypes.EventBlockServiceCtaData
import uk.co.quarator.appcore.renderer.component.eventblock.elements.EventBlockAdditionalInfo
import uk.co.quarator.appcore.renderer.component.eventblock.elements.EventBlockCtaList
import uk.co.quarator.appcore.renderer.component.eventblock.elements.EventBlockLinkList
import uk.co.quarator.appcore.renderer.component.eventblock.elements.EventBlockMainInfo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

@Composable
internal fun EventBlock(
    title: String,
    subtitle: String?,
    schedule: String,
    venue: String?,
    ctaList: List<EventBlockServiceCtaData>?,
    additionalInfo: String?,
    linkList: List<EventBlockLinkData>?,
) {
    // One shape is shared by the border and the background, so the outline and the fill have the
    // same corner radius.
    val shape = RoundedCornerShape(AppCoreTheme.spacing.static3)
    // Border and background come before padding, so the padding insets only the content and not
    // the card's edge. Merging descendants makes a screen reader treat the whole card as one
    // element.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 0.5.dp,
                color = AppCoreTheme.colors.outlineVariant,
                shape = shape,
            )
            .background(color = AppCoreTheme.colors.surfaceVariant, shape = shape)
            .padding(
                horizontal = AppCoreTheme.spacing.static4,
                vertical = AppCoreTheme.spacing.static6,
            )
            .semantics(mergeDescendants = true) {
                // Merge the semantics of the children.
            },
        verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static4),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title and schedule are required, while subtitle and venue are passed on as nullable for
        // EventBlockMainInfo to handle.
        EventBlockMainInfo(title, subtitle, schedule, venue)
        // Only null skips a section here; an empty but non-null list is still passed to
        // EventBlockCtaList.
        ctaList?.let { EventBlockCtaList(ctaList) }
        additionalInfo?.let { EventBlockAdditionalInfo(additionalInfo) }
        linkList?.let { EventBlockLinkList(linkList) }
    }
}
