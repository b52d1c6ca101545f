/*
 * Shows a card promoting a video package, with an info line, a video count and two image views
 * that an ImageTransitionHandler drives from a list of URLs. The constructor inflates a layout
 * chosen by a styled attribute, caches the child views and applies the styled info text. The
 * handler starts on attach and stops on detach. Both callbacks read the lateinit field, so
 * setImageTransitionHandler has to run before the card is first attached.
 */
package uk.co.quarator.cubit.view.videoPackage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.cardview.widget.CardView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.rubik.imageloader.ImageSwitcherLoader
import uk.co.quarator.cubit.view.videoPackage.helper.ImageTransitionHandler

/**
 * Custom [CardView] that shows a promo to the newsplayer video package at any place and any size you want.
 */
class VideoPackageLayout : CardView {

    private val infoTextView: TextView
    private val countTextView: TextView
    @get:VisibleForTesting
    val imageView: ImageView
    private val secondImageView: ImageView
    /**
     * Stays unset until setImageTransitionHandler runs, and each call replaces it whole.
     */
    private lateinit var transitioner: ImageTransitionHandler

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.videoPackageLayoutStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.VideoPackageLayout,
            defStyleAttr,
            R.style.VideoPackageLayout
        )

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val inflater = LayoutInflater.from(context)
        // The videoPackageLayout attribute can swap the inflated layout, and the default promo
        // card is used when it is absent. A replacement is expected to contain the four ids looked
        // up below.
        val gluedRes: Int = ta.getResourceId(
            R.styleable.VideoPackageLayout_videoPackageLayout,
            R.layout.cubit_item_video_package_promo_card
        )
        inflater.inflate(gluedRes, this)

        infoTextView = findViewById(R.id.video_package_info)
        countTextView = findViewById(R.id.video_package_count)
        imageView = findViewById(R.id.video_package_image)
        secondImageView = findViewById(R.id.video_package_image2)

        setInfoText(ta.getString(R.styleable.VideoPackageLayout_videoPackageInfoText))

        ta.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        transitioner.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        transitioner.stop()
    }

    fun setInfoText(@StringRes textRes: Int) {
        setInfoText(context.getString(textRes))
    }

    fun setInfoText(text: CharSequence?) {
        // Null and empty text both hide the label rather than leaving a blank line. Non-empty text
        // makes it visible again.
        if (text == null || text.isEmpty()) {
            infoTextView.visibility = View.GONE
            return
        }

        infoTextView.text = text
        infoTextView.visibility = View.VISIBLE
    }

    fun setCountText(count: Int) {
        // The count is the format argument of the string resource, so the resources decide the
        // wording.
        val countText = context.getString(R.string.cubit_videos_of_the_count, count)

        countTextView.text = countText
    }

    /**
     * Replaces the handler for both image views; the new one starts now if the view is attached,
     * else on the next attach.
     */
    fun setImageTransitionHandler(imageSwitcherLoader: ImageSwitcherLoader, urls: List<String>){
        val attached = isAttachedToWindow
        // Stopping the old handler first keeps two handlers from driving the same image views. The
        // initialised check covers the first call.
        if (attached && ::transitioner.isInitialized) transitioner.stop()
        transitioner = ImageTransitionHandler(imageView, secondImageView, imageSwitcherLoader, urls)
        if (attached) transitioner.start()
    }
}
