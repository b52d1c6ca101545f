package uk.co.quarator.appcore.renderer.component.section.header.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * The heading of a section, with the line under it ([indicator]); with a [link] the heading opens
 * the section.
 */
data class SectionHeaderData(
    val text: String,
    val link: AppCoreLink?,
    val indicator: String?,
    val horizontalSpacing: Spacing,
    val verticalSpacing: Spacing,
) : Content
