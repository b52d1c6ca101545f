/*
 * A video-wall list item that inflates its layout and colours its texts and background from styled
 * attributes. It also has setters for the headline, topic, summary and timestamp, and gives access
 * to the container that holds the video. The timestamp is turned into text by a presenter
 * function. By default that presenter asks a lazily built DateUtils for a time relative to the
 * current clock.
 */
package uk.co.quarator.cubit.view.videowall

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import java.util.Date
import kotlinx.android.synthetic.main.cubit_item_video_wall.view.*
import uk.co.quarator.cubit.utils.DateUtils
import uk.co.quarator.cubit.utils.TimeFromResources
import uk.co.quarator.cubit.view.R

class VideoWallItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Built lazily, on the first default-formatted timestamp, so constructing the view does not
     * create it.
     */
    private val dateUtils by lazy {
        DateUtils(
            { System.currentTimeMillis() },
            TimeFromResources(context.resources, true)
        )
    }

    init {
        // Inflation must come first, because the synthetic view properties used below look up
        // these children in this layout.
        inflate(context, R.layout.cubit_item_video_wall, this)

        val whiteColor = ContextCompat.getColor(context, android.R.color.white)
        val defaultBackgroundColor = ContextCompat.getColor(context, R.color.cubit_bbc_ebon)
        val defaultDimColor = ContextCompat.getColor(context, R.color.cubit_bbc_rhino)

        // Each colour falls back to its default when neither the XML, the default style attribute
        // nor the VideoWallItemLayout style supplies one. The headline, topic and summary share
        // one attribute.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.VideoWallItemLayout, defStyleAttr, R.style.VideoWallItemLayout
        ).apply {
            videoTitleHeadline.setTextColor(
                getColor(
                    R.styleable.VideoWallItemLayout_videoWallItemPrimaryTextColour,
                    whiteColor
                )
            )
            videoTitleTimestamp.setTextColor(
                getColor(
                    R.styleable.VideoWallItemLayout_videoWallItemDimTextColour,
                    defaultDimColor
                )
            )
            videoTitleTopic.setTextColor(
                getColor(
                    R.styleable.VideoWallItemLayout_videoWallItemPrimaryTextColour,
                    whiteColor
                )
            )
            videoSummary.setTextColor(
                getColor(
                    R.styleable.VideoWallItemLayout_videoWallItemPrimaryTextColour,
                    whiteColor
                )
            )
            setBackgroundColor(
                getColor(
                    R.styleable.VideoWallItemLayout_videoWallItemBackground,
                    defaultBackgroundColor
                )
            )
            // recycle() gives the TypedArray back, so it must not be read after this.
            recycle()
        }
    }

    private fun getPresentRelativeTimestamp(): (Date) -> String = { date ->
        dateUtils.getRelativeTimestamp(date.time)
    }

    @JvmOverloads
    fun setTimestamp(
        date: Date?,
        presenter: (Date) -> String = getPresentRelativeTimestamp()
    ) {
        videoTitleTimestamp.text = date?.let {
            it.formatTimestamp(presenter)
        }
    }

    private fun Date.formatTimestamp(
        presenter: (Date) -> String
    ): String {
        return presenter(this)
    }

    val videoContainer: ViewGroup
        get() = videoViewContainer

    fun setHeadlineText(headlineText: String?) {
        videoTitleHeadline.text = headlineText
    }

    fun setSummary(summaryText: String?) {
        videoSummary.text = summaryText
    }

    fun setTopic(topicText: String?) {
        videoTitleTopic.text = topicText
    }

    fun setVideoViewAspectRatio(aspectRatio: Float) {
        videoViewContainer.aspectRatio = aspectRatio
    }
}
