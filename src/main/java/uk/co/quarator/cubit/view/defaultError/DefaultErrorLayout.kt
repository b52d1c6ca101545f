/*
 * Shows an error message with a retry control, inflated from a layout into this ConstraintLayout.
 * Construction styles the message from attributes and makes the view fill the width. The setters
 * then change the message text, the retry visibility and the retry click handling, and each one
 * looks its child view up by id on every call.
 */
package uk.co.quarator.cubit.view.defaultError

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.cubit.view.R

class DefaultErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.defaultErrorLayoutStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DefaultErrorLayout,
            defStyleAttr,
            R.style.DefaultErrorLayout
        )

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        LayoutInflater.from(context).inflate(R.layout.cubit_default_error, this)

        findViewById<TextView>(R.id.error_message).apply {
            text = typedArray.getString(R.styleable.DefaultErrorLayout_errorMessageText)
            // If no colour is defined in the attrs or in either style, the fallback is
            // transparent, which leaves the message invisible.
            setTextColor(
                typedArray.getColor(
                    R.styleable.DefaultErrorLayout_errorMessageTextColor,
                    Color.TRANSPARENT
                )
            )
        }
        typedArray.recycle()
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the retry view takes no space in the layout.
     */
    fun setRetryVisibility(isVisible: Boolean) {
        if (isVisible) {
            findViewById<TextView>(R.id.error_retry).visibility =
                View.VISIBLE
        } else {
            findViewById<TextView>(R.id.error_retry).visibility =
                View.GONE
        }
    }

    fun setErrorMessage(text: String) {
        findViewById<TextView>(R.id.error_message).text = text
    }

    /**
     * No HTML parsing happens here: the CharSequence is assigned as it is, so spans in already
     * parsed text are kept.
     */
    fun setErrorMessageAsHtml(text: CharSequence) {
        findViewById<TextView>(R.id.error_message).text = text
    }

    fun setRetryOnClickListener(listener: OnClickListener) {
        findViewById<TextView>(R.id.error_retry).setOnClickListener(listener)
    }
}
