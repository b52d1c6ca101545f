/*
 * Content holding a title, a non-null subtitle and the Link it opens.
 */
package uk.co.quarator.chrysalis.content.dailybriefing

import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Link

data class DailyBriefing(
    val title: String,
    val subtitle: String,
    val link: Link
) : Content
