package uk.co.quarator.chrysalis.verticalvideo.ui

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * One vertical video page: the container the video plays in, under its teaser image and a
 * progress spinner until it plays.
 */
class VerticalVideoItemLayout(context: Context) : FrameLayout(context) {
    val mediaContainer = FrameLayout(context)
    val imagePlaceholder = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val imageProgressBar = ProgressBar(context)

    init {
        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        addView(mediaContainer, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(imagePlaceholder, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(imageProgressBar, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
    }
}
