/*
 * Shows a TopicButton as a link button. createView inflates the topic button layout with the
 * shared cell padding, and bind sets its text and wires the button's link to the event observer
 * through setLink.
 */
package uk.co.quarator.rubik.topicbutton.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.TopicButton
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink
import uk.co.quarator.rubik.topicbutton.databinding.RubikTopicButtonBinding

/**
 * A button to a topic's page.
 */
class TopicButtonCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        RubikTopicButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            .apply { setCellPadding(dimensionResolver) }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        val button = content as TopicButton
        with(RubikTopicButtonBinding.bind(view)) {
            buttonText.text = button.text
            // bind has nothing to put in the spinner or the icon, so it hides both every time.
            // This also clears any state a view bound earlier carried.
            buttonSpinner.isVisible = false
            iconContainer.isVisible = false
            topicFollowButton.setLink(button.link, events)
        }
    }
}
