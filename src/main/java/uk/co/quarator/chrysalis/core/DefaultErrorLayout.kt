/*
 * Wraps the default_error layout in a frame so a screen can set the message text and the retry
 * action without touching the inner views.
 */
package uk.co.quarator.chrysalis.core

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import uk.co.quarator.chrysalis.core.databinding.DefaultErrorBinding

/**
 * The error state of a screen: a message and a retry control (layout default_error).
 */
class DefaultErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this frame when the view is constructed, so the message and retry
     * views exist before any setter is called.
     */
    private val binding = DefaultErrorBinding.inflate(LayoutInflater.from(context), this, true)

    fun setErrorMessage(text: String) {
        binding.errorMessage.text = text
    }

    fun setRetryOnClickListener(listener: OnClickListener) {
        binding.errorRetry.setOnClickListener(listener)
    }
}
