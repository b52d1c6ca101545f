package uk.co.quarator.appcore.renderer.component.byline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import uk.co.quarator.appcore.renderer.atoms.modifiers.accessibleClickableOptional
import uk.co.quarator.appcore.renderer.component.byline.datatypes.ContributorBylineClickData
import uk.co.quarator.appcore.renderer.component.byline.elements.BylineContributorImage
import uk.co.quarator.appcore.renderer.component.byline.elements.BylineContributorInfo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * One contributor: the picture when there is one, then the name over the role and location. With
 * a link the whole row is one button, and the chevron is drawn where the link data says.
 * fallbackImageName names a picture for a contributor without one; the bylines pass none.
 */
@Composable
internal fun SingleContributorByline(
    imageUrl: String?,
    name: String,
    roleAndLocation: String?,
    onLinkClick: ContributorBylineClickData?,
    fallbackImageName: String,
) {
    Row(
        modifier = Modifier
            .testTag("SingleContributorByline")
            .accessibleClickableOptional(onLinkClick?.onClick, role = Role.Button, onClickLabel = onLinkClick?.onClickLabel),
        horizontalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static3),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        imageUrl?.let { BylineContributorImage(imageUrl = it) }
        BylineContributorInfo(name = name, supportingText = roleAndLocation, chevronPosition = onLinkClick?.chevronPosition)
    }
}
