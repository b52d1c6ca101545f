/*
 * Hosts a media container and a styled caption inflated from cubit_media_layout, and reports
 * through onPageSelectedListener whether it sits on screen after an enclosing ViewPager settles.
 * The constructor inflates first, then reads styled attributes and padding, then exposes the
 * container. onAttachedToWindow finds the pager and registers the page listener, which
 * onDetachedFromWindow removes.
 */
package uk.co.quarator.cubit.view.media

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.bindTextAndToggleVisibility
import uk.co.quarator.cubit.view.common.findParentViewPager
import uk.co.quarator.cubit.view.common.setTextAppearance

/**
 *  subviews:
 *  - mediaContainer: [FrameLayout]
 *  - captionView: [MaterialTextView]
 *
 * selectors:
 *  - [R.id.media_view_container] : [FrameLayout]
 *  - [R.id.media_item_caption] : [TextView]
 *
 *  */

class MediaLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mediaLayoutStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The lookup is a lambda because property initializers run before init inflates the layout, so
     * the caption view exists only once the delegate is used.
     */
    private val captionDelegate = bindTextAndToggleVisibility { findViewById<MaterialTextView>(R.id.media_item_caption) }

    var captionText: CharSequence? by captionDelegate

    /**
     * Receives true when this view lies on screen and false otherwise, and defaults to a no-op.
     */
    var onPageSelectedListener: (Boolean) -> Unit = {}

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // not used
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Acts only once scrolling has settled, not on every scroll frame.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                val location = IntArray(2) // X and Y
                getLocationOnScreen(location)
                // visible only when the horizontal position lies within the root view's width
                val isVisible = when {
                    rootView.measuredWidth == 0 -> false
                    location[0] < 0 -> false
                    location[0] >= rootView.measuredWidth -> false
                    else -> true
                }
                onPageSelectedListener(isVisible)
            }
        }

        override fun onPageSelected(position: Int) {
            // not used
        }
    }

    private var pager: ViewPager? = null

    val mediaContainer: ViewGroup

    init {
        inflate(context, R.layout.cubit_media_layout, this)

        val mediaView = findViewById<FrameLayout>(R.id.media_view_container)
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MediaLayout,
            defStyleAttr,
            R.style.MediaLayout
        ).apply {
            val verticalPadding = this@MediaLayout.resources.getDimension(R.dimen.cubit_view_padding_bottom).toInt()
            val padding = this@MediaLayout.resources.getDimension(R.dimen.cubit_media_item_margin).toInt()
            // Inside apply, setPadding and layoutParams resolve to this view, not the TypedArray,
            // and padding comes from dimens with none on top.
            setPadding(padding, 0, padding, verticalPadding)
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val captionView = findViewById<MaterialTextView>(R.id.media_item_caption)
            captionView.setTextAppearance(
                this,
                R.styleable.MediaLayout_mediaCaptionTextAppearance,
                R.style.MediaTextAppearance_DefaultCaptionText
            )

            // The background is a resource id and is applied only when the attribute is present.
            if (hasValue(R.styleable.MediaLayout_mediaCaptionBackgroundColour)) {
                findViewById<MaterialTextView>(R.id.media_item_caption).setBackgroundResource(
                    getResourceId(
                        R.styleable.MediaLayout_mediaCaptionBackgroundColour,
                        0
                    )
                )
            }
        }.recycle()

        mediaContainer = mediaView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Looked up on every attach, as the parent may differ between attachments.
        pager = findParentViewPager(parent)
        pager?.addOnPageChangeListener(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing here balances the add on attach, so reattaching does not register the listener
        // twice.
        pager?.removeOnPageChangeListener(pageChangeListener)
    }

    fun setVideoViewAspectRatio(aspectRatio: Float) {
        // Builds a width:height ratio string, e.g. 1.7777778 becomes "1.7777778:1".
        val mediaView = findViewById<FrameLayout>(R.id.media_view_container)
        (mediaView.layoutParams as LayoutParams).dimensionRatio = "$aspectRatio:1"
    }
}
