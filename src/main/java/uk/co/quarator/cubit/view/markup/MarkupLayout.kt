/*
 * Text view that reads its styled attributes once at construction, applying a text appearance with
 * a fallback style and a link colour only when one is set.
 */
package uk.co.quarator.cubit.view.markup

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.setTextAppearance

class MarkupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.markupLayoutStyle
) : MaterialTextView(context, attrs, defStyleAttr) {

    init {
        // Values resolve from the XML attrs, then the defStyleAttr theme style, then
        // R.style.MarkupLayout, and the TypedArray is recycled after apply.
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.MarkupLayout, defStyleAttr, R.style.MarkupLayout
        ).apply {
            this@MarkupLayout.setTextAppearance(
                this, R.styleable.MarkupLayout_markupTextAppearance,
                R.style.MarkupTextAppearance_DefaultText
            )
            if (hasValue(R.styleable.MarkupLayout_markupTextLinkColour)) {
                setLinkTextColor(
                    getColor(R.styleable.MarkupLayout_markupTextLinkColour, 0)
                )
            }
        }.recycle()
    }
}
