/*
 * A frame over an embed with two states: showLoading shows only its spinner, and showError shows
 * only the message text. Hiding the frame once loading ends is up to the caller.
 */
package uk.co.quarator.rubik.socialembed.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import uk.co.quarator.rubik.plugin.cell.socialembed.databinding.ViewSocialembedLoadingViewBinding

/**
 * Stands in for an embedded post while it loads, and says so when it can't be shown.
 */
class EmbeddedHtmlLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflating with this as parent attaches the layout's views to the frame when it is built.
     */
    private val binding = ViewSocialembedLoadingViewBinding.inflate(LayoutInflater.from(context), this)

    fun showLoading() {
        isVisible = true
        binding.loaderView.isVisible = true
        binding.errorTextView.isVisible = false
    }

    fun showError(message: String) {
        // Both methods first make the frame itself visible, since a caller may have hidden it
        // after an earlier load.
        isVisible = true
        binding.loaderView.isVisible = false
        binding.errorTextView.isVisible = true
        binding.errorTextView.text = message
    }
}
