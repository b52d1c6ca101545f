/*
 * Lays out a headline with a title, author, byline, timestamp, link and author image, inflated
 * into this ConstraintLayout. Text properties are exposed through shared delegates that are given
 * view lookups. The link view and the author image view are exposed directly. Construction
 * inflates first, then applies a text appearance to every text view from the styleable attributes,
 * and only then recycles them.
 */
package uk.co.quarator.cubit.view.headline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.bindText
import uk.co.quarator.cubit.view.common.bindTextAndToggleVisibility
import uk.co.quarator.cubit.view.common.setTextAppearance

class HeadlineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.headlineLayoutStyle

) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Title and timestamp use bindText, while author, byline and link use
     * bindTextAndToggleVisibility. The views these lookups name exist only after the inflate call
     * in init.
     */
    public var titleText by bindText { findViewById<MaterialTextView>(R.id.headline_title) }
    public var authorText by bindTextAndToggleVisibility { findViewById<MaterialTextView>(R.id.headline_author) }
    public var bylineText by bindTextAndToggleVisibility { findViewById<MaterialTextView>(R.id.headline_byline) }
    public var timestampText by bindText { findViewById<MaterialTextView>(R.id.headline_timestamp) }
    public var linkText by bindTextAndToggleVisibility { findViewById<MaterialTextView>(R.id.headline_link) }

    val link: View
    val authorImage: ImageView

    init {
        // Inflation must come before the lookups below, because link and authorImage are vals
        // assigned from the inflated children.
        inflate(context, R.layout.cubit_headline_layout, this)

        link = findViewById<MaterialTextView>(R.id.headline_link)
        authorImage = findViewById(R.id.headline_author_image)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.HeadlineLayout, defStyleAttr, R.style.HeadlineLayout)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT)

        // Each text view gets its own appearance attribute, with a per-view default style passed
        // to the shared setTextAppearance helper.
        findViewById<MaterialTextView>(R.id.headline_title).setTextAppearance(typedArray, R.styleable.HeadlineLayout_headlineTitleTextAppearance, R.style.HeadlineTextAppearance_DefaultTitleText)
        findViewById<MaterialTextView>(R.id.headline_author).setTextAppearance(typedArray, R.styleable.HeadlineLayout_headlineAuthorTextAppearance, R.style.HeadlineTextAppearance_DefaultAuthorText)
        findViewById<MaterialTextView>(R.id.headline_byline).setTextAppearance(typedArray, R.styleable.HeadlineLayout_headlineBylineTextAppearance, R.style.HeadlineTextAppearance_DefaultBylineText)
        findViewById<MaterialTextView>(R.id.headline_link).setTextAppearance(typedArray, R.styleable.HeadlineLayout_headlineLinkTextAppearance, R.style.HeadlineTextAppearance_DefaultLinkText)
        findViewById<MaterialTextView>(R.id.headline_timestamp).setTextAppearance(typedArray, R.styleable.HeadlineLayout_headlineTimestampTextAppearance, R.style.HeadlineTextAppearance_DefaultTimestampText)

        typedArray.recycle()
    }

    /**
     * Any value other than VISIBLE, such as GONE or INVISIBLE, also clears the image through
     * resource id 0, so showing it again needs a new image to be set.
     */
    fun setAuthorImageVisibility(visibility: Int) {
        if (visibility != View.VISIBLE) findViewById<ImageView>(R.id.headline_author_image).setImageResource(0)
        findViewById<ImageView>(R.id.headline_author_image).visibility = visibility
    }
}
