/*
 * Builds a full-width title row. The constructors chain to the three-argument one, which resolves
 * TitleItemLayout attributes through the theme's titleItemLayoutStyle, inflates the title layout
 * into this frame and applies the styled text and colour. setTitleItemText later overwrites the
 * text, finding the label by id on each call.
 */
package uk.co.quarator.cubit.view.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import uk.co.quarator.cubit.view.R

/**
 * Custom [FrameLayout] that shows a title.
 */
class TitleItemLayout : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.titleItemLayoutStyle) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TitleItemLayout,
            defStyleAttr,
            R.style.TitleItemLayout
        )

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.cubit_item_title, this)
        (findViewById<TextView>(R.id.title_item_name)).also { it.text = ta.getString(R.styleable.TitleItemLayout_titleNameText) }
        (findViewById<TextView>(R.id.title_item_name)).setTextColor(ta.getColor(R.styleable.TitleItemLayout_titleNameTextColor, 0))


        ta.recycle()
    }

    fun setTitleItemText(text: String){
        findViewById<TextView>(R.id.title_item_name).text = text
    }
}
