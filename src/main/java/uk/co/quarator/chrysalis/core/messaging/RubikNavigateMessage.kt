package uk.co.quarator.chrysalis.core.messaging

import android.view.View
import uk.co.quarator.rubik.content.link.Link

/**
 * Message that carries the Rubik link a cell's tap leads to, with the tapped view.
 */
data class RubikNavigateMessage(val link: Link, val view: View?) : Message
