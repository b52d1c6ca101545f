/*
 * Content banner with a title, LinkButton list, and subtitle defaulting to null.
 */
package uk.co.quarator.chrysalis.content.cta

import uk.co.quarator.rubik.content.Content

data class CallToActionBanner(
    val title: String,
    val buttons: List<LinkButton>,
    val subtitle: String? = null
) : Content
