/*
 * Draws a one-line attribution strip for a promo, with an optional clickable topic on the left and
 * an optional timestamp on the right, placed in a ConstraintLayout. The topic is limited to the
 * width the timestamp leaves, so the topic ellipsizes and the timestamp does not. A dot divider
 * separates the two. It sits at the end of the topic row while the topic fits, and it moves to the
 * start of the timestamp row once the topic's text layout reports overflow. DotDivider draws that
 * separator in both places.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickable
import uk.co.quarator.appcore.renderer.component.promo.R
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * An attribution row.
 *
 * @param topic The text for the content item topic.
 * @param author The author of the content item.
 * @param data The timestamp data to display.
 * @param modifier a [Modifier].
 * @param onAttributionClick Invoked when the topic is clicked.
 */
@Composable
public fun PromoAttribution(
    topic: String?,
    author: String?,
    data: TimestampData?,
    modifier: Modifier = Modifier,
    onAttributionClick: () -> Unit,
) {
    // Latched by the topic's onTextLayout; remember is keyed on topic, so it is cleared when the
    // topic changes.
    var topicIsTruncated by remember(topic) { mutableStateOf(false) }

    // True only when a timestamp exists, the topic has visible text, and no overflow has been
    // seen. For example, topic "News" with data present and no overflow gives true, so the divider
    // trails the topic.
    val showDotDividerBeforeTimestamp =
        data != null && !topic.isNullOrBlank() && !topicIsTruncated
    // Never true at the same time as the flag above. For example, topic "News" with data present
    // and the topic truncated gives true here, so the divider moves into the timestamp row. A null
    // or blank topic makes both flags false. Missing data makes this flag true, but no divider is
    // drawn because the timestamp row is skipped.
    val showDotDividerBeforeTopic = topic != null && topic.isNotBlank() && !showDotDividerBeforeTimestamp

    ConstraintLayout(
        modifier =
            modifier
                .heightIn(min = RendererConstants.minimumHitSize.height)
                .background(color = AppCoreTheme.colors.surface),
    ) {
        // Both references are created even when topic or data is null, because each child's
        // constraints link to the other reference.
        val (topicRef, signifRef) = createRefs()

        topic?.let {
            Row(
                modifier =
                    Modifier
                        .accessibleClickable(onAttributionClick)
                        .testTag("Topic")
                        .constrainAs(topicRef) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            // preferredWrapContent keeps the topic at its own width, up to what
                            // the timestamp row leaves, so the timestamp is never pushed off and
                            // the topic ellipsizes instead.
                            end.linkTo(signifRef.start)
                            width = Dimension.preferredWrapContent
                        },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onTextLayout only ever sets the flag to true. The state write triggers another
                // composition in which the divider changes rows. The author, when present, is
                // added to this text's semantics.
                Text(
                    text = it,
                    modifier =
                        Modifier
                            .padding(end = if (data != null) AppCoreTheme.spacing.static2 else 0.dp)
                            .then(
                                author?.let { authorName ->
                                    Modifier.semantics { topicContentDescription(author = authorName) }
                                } ?: Modifier,
                            ),
                    color = AppCoreTheme.colors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = {
                        if (it.hasVisualOverflow) topicIsTruncated = true
                    },
                    style = AppCoreTheme.typography.bodySmall,
                )

                // This divider is inside the clickable, test-tagged topic Row, so it is part of
                // the topic's touch target.
                if (showDotDividerBeforeTimestamp) {
                    DotDivider(
                        modifier = Modifier.testTag("TopicDivider"),
                    )
                    Spacer(Modifier.width(AppCoreTheme.spacing.static2))
                }
            }
        }

        data?.let {
            Row(
                modifier = Modifier.constrainAs(signifRef) {
                    // This start link and the topic's end link to signifRef form a horizontal
                    // chain. The timestamp is centred vertically in the strip, while the topic is
                    // pinned to the top.
                    start.linkTo(topicRef.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This branch is reached only when data is non-null, so it depends on the
                // topic-side flag being false, either because the topic truncated or because the
                // topic is blank.
                if (showDotDividerBeforeTopic) {
                    DotDivider(
                        modifier = Modifier.testTag("TimestampDivider"),
                    )
                    Spacer(Modifier.width(AppCoreTheme.spacing.static2))
                }

                // The visible text comes from data.text, and the accessibility description is
                // built from the same TimestampData.
                Text(
                    text = data.text,
                    modifier =
                        Modifier
                            .testTag("Timestamp")
                            .semantics { timestampContentDescription(data = data) },
                    color = AppCoreTheme.colors.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppCoreTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * A decorative separator with a null contentDescription. It is sized to outlineMedium and tinted
 * onSurfaceVariant, which matches the timestamp colour. Callers pass a modifier for test tags, and
 * the size is applied after it.
 */
@Composable
fun DotDivider(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.gel_divider),
        modifier = modifier.size(AppCoreTheme.sizes.outlineMedium),
        colorFilter = ColorFilter.tint(AppCoreTheme.colors.onSurfaceVariant),
        contentDescription = null,
    )
}
