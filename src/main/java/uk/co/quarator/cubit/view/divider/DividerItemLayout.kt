/*
 * Inflates a divider line and lets callers recolour it or change its height at run time. Both
 * setters act only when the line's background is a GradientDrawable. They mutate it first, so the
 * change does not spread to other views that share the same drawable state.
 */
package uk.co.quarator.cubit.view.divider

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import uk.co.quarator.cubit.view.R

class DividerItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.dividerItemLayoutStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DividerItemLayout,
            defStyleAttr,
            R.style.DividerItemLayout
        )

        LayoutInflater.from(context).inflate(R.layout.cubit_item_divider, this)

        typedArray.recycle()
    }

    fun setLineColour(colour: Int) {
        // Only a GradientDrawable background is recoloured; other drawables are left as they are
        if (findViewById<View>(R.id.divider_line).background is GradientDrawable) {
            (findViewById<View>(R.id.divider_line).background.mutate() as GradientDrawable).setColor(
                ContextCompat.getColor(context, colour)
            )
        }
    }

    fun setLineHeight(height: Int) {
        // Height arrives in dp and is converted to pixels, then truncated by toInt: 1 dp at
        // density 1.5 gives 1.5f and so 1 px.
        val actualHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            height.toFloat(),
            resources.displayMetrics
        )
        if (findViewById<View>(R.id.divider_line).background is GradientDrawable) {
            (findViewById<View>(R.id.divider_line).background.mutate() as GradientDrawable).setSize(
                findViewById<View>(R.id.divider_line).background.intrinsicWidth,
                actualHeight.toInt()
            )
        }
    }
}
