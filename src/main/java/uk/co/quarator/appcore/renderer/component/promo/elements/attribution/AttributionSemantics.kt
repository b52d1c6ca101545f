package uk.co.quarator.appcore.renderer.component.promo.elements.attribution

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import uk.co.quarator.appcore.renderer.component.promo.datatypes.TimestampData

/**
 * The topic is read out as its own description.
 */
internal fun SemanticsPropertyReceiver.topicContentDescription(author: String) {
    contentDescription = author
}

/**
 * The timestamp is read out in words ("2 hours ago" for "2h ago").
 */
internal fun SemanticsPropertyReceiver.timestampContentDescription(data: TimestampData) {
    contentDescription = data.contentDescription
}
