package uk.co.quarator.rubik.plugin.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder of one layout view.
 */
class SingleViewHolder<T : View>(val layout: T) : RecyclerView.ViewHolder(layout)
