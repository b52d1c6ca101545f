/*
 * A ConstraintLayout showing a quote's body, attribution and source title, inflated from
 * cubit_quote_box_layout and styled from QuoteBoxLayout attributes with R.style.QuoteLayout as the
 * fallback. Callers set the three text properties, each backed by a delegate that finds its view
 * lazily, and the attribution and source title use the visibility-toggling binder while the body
 * uses the plain one.
 */
package uk.co.quarator.cubit.view.quote

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.bindText
import uk.co.quarator.cubit.view.common.bindTextAndToggleVisibility
import uk.co.quarator.cubit.view.common.setTextAppearance

/**
 *
 * subviews:
 * - [MaterialTextView] : [R.id.quote_body]
 * - [MaterialTextView] : [R.id.quote_attribution]
 * - [MaterialTextView] : [R.id.quote_source_title]
 *
 */
class QuoteBoxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.quoteBoxLayoutStyle
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lambdas defer each findViewById until the property is used, since initializers run before
     * init inflates the views.
     */
    private val bodyTextDelegate = bindText { findViewById<MaterialTextView>(R.id.quote_body) }
    var quoteBodyText: CharSequence? by bodyTextDelegate

    private val attributionTextDelegate = bindTextAndToggleVisibility { findViewById<MaterialTextView>(R.id.quote_attribution) }
    var quoteAttributionText: CharSequence? by attributionTextDelegate

    private val sourceTitleTextDelegate = bindTextAndToggleVisibility { findViewById<MaterialTextView>(R.id.quote_source_title) }
    var quoteSourceTitleText: CharSequence? by sourceTitleTextDelegate

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.QuoteBoxLayout, defStyleAttr, R.style.QuoteLayout
        ).apply {
            // Default params give full width and content height.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Inflation must come before the findViewById calls below, and this@QuoteBoxLayout is
            // needed because this is the TypedArray here.
            inflate(context, R.layout.cubit_quote_box_layout, this@QuoteBoxLayout)

            // Each view gets the TypedArray, its own appearance attribute and a default style to
            // fall back on.
            findViewById<MaterialTextView>(R.id.quote_body)
                .setTextAppearance(
                    this, R.styleable.QuoteBoxLayout_quoteBoxBodyTextAppearance,
                    R.style.QuoteBoxTextAppearance_DefaultBodyText
                )

            findViewById<MaterialTextView>(R.id.quote_attribution)
                .setTextAppearance(
                    this, R.styleable.QuoteBoxLayout_quoteBoxAttributionTextAppearance,
                    R.style.QuoteBoxTextAppearance_DefaultAttributionText
                )

            findViewById<MaterialTextView>(R.id.quote_source_title)
                .setTextAppearance(
                    this, R.styleable.QuoteBoxLayout_quoteBoxSourceTitleTextAppearance,
                    R.style.QuoteBoxTextAppearance_DefaultSourceTitleText
                )
        }.recycle()
    }
}
