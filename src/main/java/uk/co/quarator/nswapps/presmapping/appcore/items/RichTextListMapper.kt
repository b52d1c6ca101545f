/*
 * Maps a ContentList into one RichTextListData. Each list item becomes its plain text plus span
 * ranges from the shared span-range mapper. The ordered or unordered flag is carried over, and the
 * start-of-list and end-of-list content descriptions are read from string resources.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.richtext.list.datatypes.RichTextListData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentList
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext
import uk.co.quarator.nswapps.presmapping.appcore.R

class RichTextListMapper(private val mappingContext: MappingContext) {
    /**
     * The list items are mapped in their original order, and an empty model list gives an empty
     * renderer list.
     */
    fun map(input: ContentList): List<Content> = listOf(
        RichTextListData(
            listItems = input.listItems.map { text ->
                RichTextListData.RichTextData(
                    text = text.text,
                    spanRange = mappingContext.spanRangeMapper().map(text),
                )
            },
            ordering = when (input.ordering) {
                // The ordering is translated one to one. Because the when is used as an
                // expression, any new model ordering value needs a branch here before the code
                // compiles.
                ContentList.Ordering.ORDERED -> RichTextListData.Ordering.Ordered
                ContentList.Ordering.UNORDERED -> RichTextListData.Ordering.Unordered
            },
            horizontalSpacing = Spacing.Theme,
            verticalSpacing = Spacing.Theme,
            contentDescriptionForStartOfList = mappingContext.androidContext.resources.getString(R.string.list_start_content_description),
            contentDescriptionForEndOfList = mappingContext.androidContext.resources.getString(R.string.list_end_content_description)
        ),
    )
}
