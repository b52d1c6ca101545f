/*
 * Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
 * removed from Kotlin and not served) generated for the layout cubit_item_video_wall: each view of
 * the layout by its id, looked up in the view that holds it. Only the properties the app uses.
 */
package kotlinx.android.synthetic.main.cubit_item_video_wall.view

import android.view.View
import android.widget.TextView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.videowall.FixedRatioFrameLayout

val View.videoTitleHeadline: TextView get() = findViewById(R.id.videoTitleHeadline)
val View.videoTitleTimestamp: TextView get() = findViewById(R.id.videoTitleTimestamp)
val View.videoTitleTopic: TextView get() = findViewById(R.id.videoTitleTopic)
val View.videoSummary: TextView get() = findViewById(R.id.videoSummary)
val View.videoViewContainer: FixedRatioFrameLayout get() = findViewById(R.id.videoViewContainer)
