package uk.co.quarator.appcore.renderer.component.ctabanner.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A banner that asks the reader to act: a title, an optional line under it and its buttons, with
 * the space around the banner ([spacing]) and inside it ([internalPadding]).
 */
data class CallToActionBannerData(
    val title: String,
    val subText: String?,
    val buttons: List<CTAButton>,
    val spacing: Spacing,
    val internalPadding: Spacing,
) : Content

/**
 * A banner button and the link it opens.
 */
data class CTAButton(val text: String, val link: AppCoreLink)
