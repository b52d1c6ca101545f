package uk.co.quarator.chrysalis.discovery.ui

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The top stories screen's pull to refresh (layout fragment_top_stories): the platform's own.
 */
class AndroidSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs)
