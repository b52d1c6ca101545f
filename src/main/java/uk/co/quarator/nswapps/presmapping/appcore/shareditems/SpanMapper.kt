package uk.co.quarator.nswapps.presmapping.appcore.shareditems

import uk.co.quarator.appcore.renderer.shared.datatypes.CrossheadSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.LinkSpanRange
import uk.co.quarator.appcore.renderer.shared.datatypes.SpanRange
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text
import uk.co.quarator.nswapps.presmapping.appcore.MappingContext

/**
 * Bold spans are drawn as crosshead text and link spans open their link; the renderer has no
 * italic text, so italic spans are left plain.
 */
class SpanMapper(private val mappingContext: MappingContext) {
    fun map(text: Text): List<SpanRange> = text.spans.mapNotNull { span ->
        when (span) {
            is Text.Span.Bold -> CrossheadSpanRange(span.startIndex, span.length)
            is Text.Span.LinkSpan -> LinkSpanRange(span.startIndex, span.length, mappingContext.linkMapper().map(span.link))
            is Text.Span.Italic -> null
        }
    }
}
