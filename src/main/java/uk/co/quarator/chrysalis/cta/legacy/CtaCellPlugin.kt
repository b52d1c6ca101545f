/*
 * Renders call-to-action banners as rubik cells. createView builds a vertical LinearLayout holding
 * the inflated CTA layout, and bind fills it from a CallToActionBanner each time the cell shows
 * content. Button links are wired through setLink with the events observer, so taps travel back as
 * plugin item events.
 */
package uk.co.quarator.chrysalis.cta.legacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import io.reactivex.Observer
import javax.inject.Inject
import uk.co.quarator.chrysalis.content.cta.CallToActionBanner
import uk.co.quarator.chrysalis.cta.databinding.CtaComponentBinding
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.plugin.ui.setCellPadding
import uk.co.quarator.rubik.plugin.ui.setLink

/**
 * A call to action: its title, a subtitle where it has one, and up to two buttons leading where
 * their links go.
 */
class CtaCellPlugin @Inject constructor(private val dimensionResolver: DimensionResolver) : CellPlugin {

    override fun createView(parent: ViewGroup, contentClass: Class<out Content>): View =
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // The two-argument inflate attaches the layout's views straight to this LinearLayout,
            // so bind can later look them up on the same view.
            CtaComponentBinding.inflate(LayoutInflater.from(context), this)
            setCellPadding(dimensionResolver)
        }

    override fun bind(view: View, content: Content, events: Observer<PluginItemEvent>) {
        // Any content other than a CallToActionBanner throws ClassCastException here.
        val banner = content as CallToActionBanner
        with(CtaComponentBinding.bind(view)) {
            feedbackTitle.text = banner.title
            feedbackSubtitle.text = banner.subtitle
            feedbackSubtitle.isVisible = banner.subtitle != null
            // Buttons are matched to banner.buttons by position: with one button, the second is
            // hidden, and any beyond two are not shown. Each bind sets visibility, text and link
            // afresh, so a reused view keeps nothing from earlier content.
            listOf(firstButton, secondButton).forEachIndexed { index, button ->
                val linkButton = banner.buttons.getOrNull(index)
                button.isVisible = linkButton != null
                button.text = linkButton?.title
                button.setLink(linkButton?.link, events)
            }
        }
    }
}
