/*
 * Supplies sample topic tags for previews. Two factories build a TopicTagData with fixed short or
 * long text and Theme spacing, adding link data only when given a link. The values sequence pairs
 * each variant with a caption.
 */
package uk.co.quarator.appcore.renderer.component.topictag.preview

import uk.co.quarator.appcore.renderer.component.topictag.datatypes.TopicTagData
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

class TopicTagPreviewData : PreviewData<TopicTagData>() {
    companion object {
        /**
         * Shared link with a single url payload, passed to the factories to produce the clickable
         * variants.
         */
        private val defaultLink = Link(listOf<Payload>(Payload("url", "www.site.example")))

        fun getLongTextTopicTagData(link: Link? = null): TopicTagData {
            // A null link leaves linkData null, so the tag carries no link data; otherwise the
            // link is paired with the text "open topic page".
            val linkData = link?.let {
                TopicTagData.LinkData(it, "open topic page")
            }
            return TopicTagData("Philosophy Of Scottish Common Sense Realism", linkData, Spacing.Theme, Spacing.Theme)
        }

        fun getShortTextTopicTagData(link: Link? = null): TopicTagData {
            val linkData = link?.let {
                TopicTagData.LinkData(it, "open topic page")
            }
            return TopicTagData("Potatoes", linkData, Spacing.Theme, Spacing.Theme)
        }
    }

    /**
     * Four entries, in order: short and long text without a link, then short and long text with
     * defaultLink.
     */
    override val values =
        sequenceOf(
            CaptionedContent(
                getShortTextTopicTagData(),
                "Topic Tag - Short Text - Not Clickable"
            ),
            CaptionedContent(
                getLongTextTopicTagData(),
                "Topic Tag - Long Text - Not Clickable"
            ),
            CaptionedContent(
                getShortTextTopicTagData(defaultLink),
                "Topic Tag - Short Text - Clickable"
            ),
            CaptionedContent(
                getLongTextTopicTagData(defaultLink),
                "Topic Tag - Long Text - Clickable"
            ),
        )
}
