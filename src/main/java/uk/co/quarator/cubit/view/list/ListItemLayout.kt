/*
 * A FrameLayout that inflates a list-item holder layout into itself and exposes that layout's text
 * view through the delegated listItemText property.
 */
package uk.co.quarator.cubit.view.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.bindText

class ListItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.listItemLayoutStyle
): FrameLayout(context, attrs, defStyleAttr) {
    private val listItemTextDelegate = bindText { findViewById<TextView>(R.id.list_holder_text) }

    var listItemText by listItemTextDelegate

    init {
        // These params give match-parent width and wrap-content height, but a parent that adds the
        // view with its own params replaces them.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        inflate(context, R.layout.cubit_list_item_holder_layout, this)
    }
}
