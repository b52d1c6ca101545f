/*
 * Turns byline data into Compose UI inside a BylineCell whose top and bottom outer spacing come
 * from the data. A single contributor renders one contributor row. Several contributors render the
 * joined line first, and tapping it switches to a column with one row each. Each row's link, when
 * present, sends an OpenLinkEvent to the renderer's event receiver.
 */
package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import uk.co.quarator.appcore.renderer.component.byline.datatypes.BylineData
import uk.co.quarator.appcore.renderer.component.byline.datatypes.ContributorBylineClickData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent

/**
 * Draws a byline in its cell. One contributor gets the contributor layout; several get the joined
 * line, which a tap opens into one contributor layout each, so each contributor's link can be
 * followed. A followed link goes to the renderer's event receiver.
 */
class BylinePlugin : RendererPlugin<BylineData> {
    @Composable
    override fun Composable(data: BylineData, renderer: AppCoreRenderer) {
        BylineCell(CellSpacing(topOuterSpacing = data.spacingAbove, bottomOuterSpacing = data.spacingBelow)) {
            when (val format = data.format) {
                is BylineData.BylineFormat.SingleContributor -> ContributorByline(format.contributor, renderer)

                is BylineData.BylineFormat.MultipleContributors -> {
                    // Expansion survives recreation and is keyed on format, so new byline data
                    // starts collapsed again. Once expanded, nothing here collapses it.
                    var expanded by rememberSaveable(format) { mutableStateOf(false) }
                    if (expanded) {
                        // Expanded rows are separated by the theme's static4 step.
                        Column(verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static4)) {
                            format.contributors.forEach { ContributorByline(it, renderer) }
                        }
                    } else {
                        // MultipleContributorsByline hands this lambda to its click modifier only
                        // when some contributor has a link. testTag becomes the spoken title and
                        // chevronClckLabel the tap label.
                        MultipleContributorsByline(
                            contributors = format.contributors,
                            separator = format.mainSeparator,
                            lastSeparator = format.lastSeparator,
                            title = format.testTag,
                            footerLinkText = format.chevronClckLabel,
                        ) { expanded = true }
                    }
                }
            }
        }
    }

    @Composable
    private fun ContributorByline(contributor: BylineData.Contributor, renderer: AppCoreRenderer) {
        // Merging descendants makes the whole row one accessibility node, described by the
        // contributor's testTag instead of its separate texts.
        Box(modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = contributor.testTag }) {
            // A contributor without linkData gets null click data, so the row gets no click
            // handler, no tap label and no chevron position. The fallback image name is passed
            // empty.
            SingleContributorByline(
                imageUrl = contributor.imageUrl,
                name = contributor.name,
                roleAndLocation = contributor.supportingText,
                onLinkClick = contributor.linkData?.let { linkData ->
                    ContributorBylineClickData(
                        onClick = { renderer.eventReceiver.handleEvent(OpenLinkEvent(linkData.link)) },
                        onClickLabel = linkData.onClickLabel,
                        chevronPosition = linkData.chevronPosition,
                    )
                },
                fallbackImageName = "",
            )
        }
    }
}
