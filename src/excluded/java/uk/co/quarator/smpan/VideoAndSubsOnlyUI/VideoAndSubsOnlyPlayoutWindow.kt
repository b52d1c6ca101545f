/*
 * A FrameLayout that, once inflated from layout XML, finds its video frame, playback surface and
 * subtitles holder by id and turns subtitles on straight away. It serves the surface and the
 * holder to callers through VideoAndSubsOnlyPlayoutWindowInterface. Both setSurfaceStateListener
 * and subtitlesHolder depend on onFinishInflate having run first; calling either one earlier
 * throws, as a null pointer or as an uninitialised property.
 */
package uk.co.quarator.smpan.VideoAndSubsOnlyUI

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import uk.co.quarator.avp_droid.R
import uk.co.quarator.smpan.annotation.SMPKeep
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene
import uk.co.quarator.smpan.ui.playoutwindow.VideoSurface
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder

@SMPUnpublished
@SMPKeep
class VideoAndSubsOnlyPlayoutWindow : FrameLayout, VideoAndSubsOnlyPlayoutWindowInterface {

    private var videoFrame: View? = null
    private var videoSurface: VideoSurface? = null
    private lateinit var subtitlesParent: SubtitlesHolder

    public override fun onFinishInflate() {
        super.onFinishInflate()
        videoFrame = findViewById(R.id.smp_video_frame)
        videoSurface = findViewById(R.id.smp_playback_surface_view)
        // The child with this id must exist and be a SubtitlesHolder, or the !! or the cast throws
        // during inflation.
        subtitlesParent = findViewById<View>(R.id.smp_subtitles_view)!! as SubtitlesHolder
        subtitlesParent.showSubtitles()
    }

    override fun setSurfaceStateListener(surfaceStateListener: PlayoutWindowScene.SurfaceStateListener) {
        // Throws NullPointerException if inflation has not finished or no surface view with the
        // expected id was found.
        videoSurface!!.addSurfaceStateListener(surfaceStateListener)
    }

    override fun subtitlesHolder(): SubtitlesHolder = subtitlesParent

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    }


}
