package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Text with styled ranges: each span covers length characters from startIndex.
 */
@Keep
@Serializable
data class Text(
    val text: String,
    val spans: List<Span> = emptyList()
) {
    @Serializable
    sealed interface Span {
        val startIndex: Int
        val length: Int
    }

    /**
     * attribute is "bold" or "italic".
     */
    @Keep
    @SerialName("EmphasisSpan")
    @Serializable
    data class EmphasisSpan(val attribute: String, override val startIndex: Int, override val length: Int) : Span

    @Keep
    @SerialName("LinkSpan")
    @Serializable
    data class LinkSpan(val link: Link, override val startIndex: Int, override val length: Int) : Span
}
