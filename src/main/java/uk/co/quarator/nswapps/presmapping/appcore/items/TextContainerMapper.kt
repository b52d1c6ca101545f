/*
 * Maps a TextContainer into one TextData and treats its two container types differently. Body text
 * keeps the span ranges from the shared span-range mapper and gets theme vertical spacing. A
 * crosshead drops any model spans, is styled as one whole span and gets no vertical spacing.
 */
package uk.co.quarator.nswapps.presmapping.appcore.items

import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.CrossheadSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.SpanRange
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.TextContainer
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext

class TextContainerMapper(private val mappingContext: MappingContext) {
    fun map(input: TextContainer): List<Content> = listOf(
        TextData(
            displayText = input.text.text,
            spanRanges = mapSpanRanges(input),
            horizontalSpacing = Spacing.Theme,
            verticalSpacing = when (input.containerType) {
                TextContainer.ContainerType.BODY -> Spacing.Theme
                TextContainer.ContainerType.CROSSHEAD -> Spacing.None
            },
        ),
    )

    /**
     * The container type decides both this choice and the vertical spacing in map, so both when
     * expressions need a branch for any new type.
     */
    fun mapSpanRanges(input: TextContainer): List<SpanRange> = when (input.containerType) {
        TextContainer.ContainerType.BODY -> {
            mappingContext.spanRangeMapper().map(input.text)
        }

        // A single span covers the whole string. For example, the text "Results" gives start 0 and
        // length 7, and an empty crosshead gives a zero-length span.
        TextContainer.ContainerType.CROSSHEAD -> {
            listOf(
                CrossheadSpanRange(
                    startIndex = 0,
                    length = input.text.text.length,
                ),
            )
        }
    }
}
