/*
 * Sets a MaterialTextView's top and bottom padding from the kind of the model's first span, with
 * left and right padding always zero. The crosshead and intro paddings come from RichTextTheme
 * attributes in the TypedArray, and the default comes from a dimension resource.
 */
package uk.co.quarator.rubik.richtext.util

import android.content.res.TypedArray

import com.google.android.material.textview.MaterialTextView

import uk.co.quarator.rubik.richtext.R
import uk.co.quarator.rubik.richtext.RichTextViewModel
import uk.co.quarator.rubik.richtext.SpanViewModel

class RichTextPaddingDecorator(
    private val textView: MaterialTextView,
    val a: TypedArray,
) {

    /**
     * A missing attribute gives 0 here, and the same holds for introPadding.
     */
    private val extraPadding: Int = a.getDimensionPixelSize(
        R.styleable.RichTextTheme_richTextExtraPadding, 0
    )

    private val introPadding: Int = a.getDimensionPixelSize(
        R.styleable.RichTextTheme_richTextIntroPadding, 0
    )

    private val bottomPadding: Int = textView.resources.getDimensionPixelSize(R.dimen.default_bottom_padding)

    fun decorate(model: RichTextViewModel) {
        // Only the first span decides. An empty span list falls to the else branch and gets the
        // default padding top and bottom. A Crosshead gets extra space above it, and an Intro gets
        // intro space below it.
        when (model.spans.firstOrNull()) {
            is SpanViewModel.Crosshead -> textView.setPadding(0, extraPadding, 0, bottomPadding)
            is SpanViewModel.Intro -> textView.setPadding(0, bottomPadding, 0, introPadding)
            else -> textView.setPadding(0, bottomPadding, 0, bottomPadding)
        }
    }
}
