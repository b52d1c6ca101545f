package uk.co.quarator.appcore.renderer.component.navigationtab.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.AppCoreLink
import uk.co.quarator.appcore.renderer.shared.datatypes.Content

/**
 * A tab of a page's navigation: its title, whether it is the page shown, and the link it opens.
 */
data class NavigationTabData(val title: String, val isSelected: Boolean, val link: AppCoreLink) : Content
