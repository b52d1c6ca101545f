/*
 * Cell plugin for BylineContributors content. createView inflates the container layout with cell
 * padding. On each bind it sets the container's orientation by the number of contributors and
 * refills two frames, each emptied and given a newly inflated byline layout. Contributors past the
 * second are not shown.
 */
package uk.co.quarator.rubik.byline.contributorbylinecontainer.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.rubik.content.Byline
import uk.co.quarator.rubik.content.BylineContributors
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.byline.databinding.RubikContainerBylinesLayoutBinding
import uk.co.quarator.rubik.plugin.cell.byline.databinding.RubikHorizontalBylineLayoutBinding
import uk.co.quarator.rubik.plugin.cell.byline.databinding.RubikVerticalBylineLayoutBinding
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink
import uk.co.quarator.rubik.plugin.ui.showImage
import uk.co.quarator.rubik.plugin.ui.showText

/**
 * Who wrote a story: one contributor across the cell, or the first two side by side, each with
 * their picture and role; a tap opens the contributor's page.
 */
class ContributorBylineContainerCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        RubikContainerBylinesLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            .apply { setCellPadding(dimensionResolver) }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // Other content fails this cast with a ClassCastException, which ContentAdapter passes to
        // its error listener.
        val contributors = (content as BylineContributors).byline.contributors
        with(RubikContainerBylinesLayoutBinding.bind(view)) {
            // With two or more contributors, the container runs horizontally and both frames use
            // the vertical byline layout. With one, the container runs vertically, the first frame
            // uses the horizontal layout and the second is hidden because getOrNull(1) is null.
            // With none, both frames are hidden.
            bylineContainer.orientation = if (contributors.size > 1) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            bindContributor(firstContributor, contributors.getOrNull(0), contributors.size > 1, events)
            bindContributor(secondContributor, contributors.getOrNull(1), true, events)
            bylineContainerContributorSpacing.isVisible = contributors.size > 1
        }
    }

    private fun bindContributor(frame: FrameLayout, contributor: Byline.Contributor?, vertical: Boolean, events: Observer<PluginItemEvent>) {
        // Views are reused, so without clearing, each bind would add another byline layout to the
        // frame.
        frame.removeAllViews()
        frame.isVisible = contributor != null
        // Returns before anything is inflated or a link is set.
        contributor ?: return
        val inflater = LayoutInflater.from(frame.context)
        if (vertical) {
            with(RubikVerticalBylineLayoutBinding.inflate(inflater, frame, true)) {
                contributorName.text = contributor.name
                contributorRole.showText(contributor.role)
                contributorImage.showImage(contributor.image)
                contributorImageBackdrop.isVisible = contributor.image != null
                contributorShowMoreContainer.isVisible = false
            }
        } else {
            with(RubikHorizontalBylineLayoutBinding.inflate(inflater, frame, true)) {
                contributorName.text = contributor.name
                contributorRole.showText(contributor.role)
                contributorImage.showImage(contributor.image)
                contributorImageBackdrop.isVisible = contributor.image != null
                contributorShowMoreContainer.isVisible = false
            }
        }
        // The whole frame, not just the name, carries the contributor's link and reports taps to
        // events.
        frame.setLink(contributor.link, events)
    }
}
