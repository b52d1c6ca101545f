/*
 * Builds a full-width row holding one text label. The constructors chain into the three-argument
 * one, which resolves styled attributes, inflates the item layout into this frame, and copies the
 * styled title text and colour onto the label. Callers can later replace the text through
 * setRelatedTopicTitle or through the exposed view.
 */
package uk.co.quarator.cubit.view.relatedTopic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import uk.co.quarator.cubit.view.R

/**
 * Custom [FrameLayout] that shows a single related topic.
 */
class RelatedTopicLayout : FrameLayout {

    val relatedTopicTextView: TextView

    constructor(context: Context) : this(context, null)

    /**
     * Values missing from the XML attributes come from the theme's relatedTopicItemLayoutStyle,
     * then from the RelatedTopicLayout fallback style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.relatedTopicItemLayoutStyle) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RelatedTopicLayout,
            defStyleAttr,
            R.style.RelatedTopicLayout
        )

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.cubit_item_related_topic, this)

        relatedTopicTextView = findViewById(R.id.related_topic_title)
        relatedTopicTextView.text = ta.getString(R.styleable.RelatedTopicLayout_relatedTopicTitleText)
        // An unset colour falls back to 0, which as an ARGB value is fully transparent.
        relatedTopicTextView.setTextColor(ta.getColor(R.styleable.RelatedTopicLayout_relatedTopicTitleTextColor, 0))

        ta.recycle()
    }

    fun setRelatedTopicTitle(text: String){
        relatedTopicTextView.text = text
    }
}
