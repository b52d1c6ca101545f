/*
 * Content button pairing a title with its Link, listed inside CallToActionBanner.
 */
package uk.co.quarator.chrysalis.content.cta

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Link

data class LinkButton(
    val title: String,
    val link: Link
) : Content
