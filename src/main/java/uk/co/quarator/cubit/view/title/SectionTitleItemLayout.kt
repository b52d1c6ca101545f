/*
 * Renders a full-width section header whose title text and colour come from styled attributes and
 * whose chevron can be toggled. The constructor resolves the TitleItemLayout attributes, inflates
 * the section title layout and paints the background. Later calls look up child views by id each
 * time rather than caching them. showHideChevron ties the chevron's visibility to whether the
 * inner title layout accepts clicks, and getSectionTitleView exposes that inner layout.
 */
package uk.co.quarator.cubit.view.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.cubit.view.R

/**
 * Custom [FrameLayout] that shows a title for a section.
 */
class SectionTitleItemLayout : FrameLayout {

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
        // When a root is given and the view is attached to it, inflate returns the root, so the
        // background colour lands on this frame rather than on the inflated child.
        inflater.inflate(R.layout.cubit_item_section_title, this).setBackgroundResource(R.color.cubit_bbc_stone_light)
        (findViewById<TextView>(R.id.title_item_name)).also { it.text = ta.getString(R.styleable.TitleItemLayout_titleNameText) }
        (findViewById<TextView>(R.id.title_item_name)).setTextColor(ta.getColor(R.styleable.TitleItemLayout_titleNameTextColor, 0))

        ta.recycle()
    }

    fun getSectionTitleView(): View = findViewById<ConstraintLayout>(R.id.section_title_layout)

    fun setCustomLayoutParams(layoutParams: ViewGroup.LayoutParams) {
        this.layoutParams = layoutParams
    }

    fun setSectionTitleText(text: String){
        findViewById<TextView>(R.id.title_item_name).text = text
    }

    /**
     * Both branches set visibility and clickability together. GONE also frees the chevron's layout
     * space, and a hidden chevron leaves the title layout not clickable.
     */
    fun showHideChevron(isVisible: Boolean){
        if(isVisible) {
            findViewById<ImageView>(R.id.digest_chevron).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.section_title_layout).isClickable = true
        } else {
            findViewById<ImageView>(R.id.digest_chevron).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.section_title_layout).isClickable = false
        }

    }
}
