package uk.co.quarator.android.errorscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import uk.co.quarator.android.errorscreen.databinding.MyTopicsErrorViewBinding

/**
 * The error state of the My Topics screens: a message, a second line, and a retry button.
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MyTopicsErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The offline picture shows with the network error's messages.
     */
    fun show(message: String, secondaryMessage: String?, isNetworkError: Boolean) {
        binding.errorMessage.text = message
        binding.errorMessageSecondary.text = secondaryMessage
        binding.errorMessageSecondary.isVisible = secondaryMessage != null
        binding.noNetworkConnection.isVisible = isNetworkError
    }

    fun setRetryOnClickListener(listener: OnClickListener) {
        binding.errorRetry.setOnClickListener(listener)
    }
}
