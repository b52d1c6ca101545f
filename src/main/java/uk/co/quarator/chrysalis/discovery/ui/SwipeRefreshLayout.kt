package uk.co.quarator.chrysalis.discovery.ui

import android.content.Context
import android.util.AttributeSet

/**
 * The home screen's pull to refresh (layout fragment_discovery).
 */
class SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs)
