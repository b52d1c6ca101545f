package uk.co.quarator.cubit.view.copyright

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R

class CopyrightItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.copyrightItemLayoutStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CopyrightItemLayout, defStyleAttr, R.style.CopyrightItemLayout)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        LayoutInflater.from(context).inflate(R.layout.cubit_item_copyright, this)

        findViewById<MaterialTextView>(R.id.copyright_item_title).apply {
            text = typedArray.getString(R.styleable.CopyrightItemLayout_copyrightTitleText)
            // With no colour attribute set, the title is drawn transparent, so an unstyled row
            // shows no visible text.
            setTextColor(typedArray.getColor(R.styleable.CopyrightItemLayout_copyrightTitleTextColor, Color.TRANSPARENT))
        }
        typedArray.recycle()
    }

    fun setCustomLayoutParams(layoutParams: ViewGroup.LayoutParams) {
        this.layoutParams = layoutParams
    }

    fun setTitleText(text: String) {
        findViewById<MaterialTextView>(R.id.copyright_item_title).text = text
    }
}
