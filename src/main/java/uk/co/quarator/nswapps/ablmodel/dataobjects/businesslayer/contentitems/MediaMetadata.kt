/*
 * Texts of a media item, each of which may be null; caption is a plain string and captionWithStyle
 * a Text with spans.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text

data class MediaMetadata(
    val title: String?,
    val producer: String?,
    val guidanceMessage: String?,
    val caption: String?,
    val captionWithStyle: Text?
)
