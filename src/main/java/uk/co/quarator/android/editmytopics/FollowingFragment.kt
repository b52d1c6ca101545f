/*
 * Shows the view model's followed list in a RecyclerView whose rows are dragged only by their
 * handle. Long-press drag is off, and a touch down on the handle starts the ItemTouchHelper drag.
 * Each step of a drag moves the row in the adapter's own list first and then tells the view model.
 * The list the view model republishes then matches the adapter's and is skipped. A remove button
 * goes to the view model, whose new list replaces the adapter's whole list.
 */
package uk.co.quarator.android.editmytopics

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.android.editmytopics.databinding.EditMyTopicsRowBinding
import uk.co.quarator.android.editmytopics.databinding.FragmentFollowingBinding
import uk.co.quarator.android.editmytopics.follows.TopicData

/**
 * The followed topics, in the user's order: each is dragged by its handle to another place or
 * removed with its button. The view model is the one of the Edit My Topics screen holding the tab.
 */
class FollowingFragment : Fragment() {

    /**
     * Lazy, because the parent fragment can only be looked up once this fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireParentFragment())[EditMyTopicsViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFollowingBinding.inflate(inflater, container, false)
        val adapter = FollowingAdapter()
        // Up and down are the only drag directions, and no swipe directions are given, so onSwiped
        // does nothing.
        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // May be called several times in one drag, each time with the row's current
                // position and the row it passes.
                adapter.move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

            override fun isLongPressDragEnabled() = false
        })
        // Wired before the adapter gets rows, so the no-op default is never used for a bound row.
        adapter.onDragStart = touchHelper::startDrag
        binding.followingRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.followingRecyclerView.adapter = adapter
        touchHelper.attachToRecyclerView(binding.followingRecyclerView)
        viewModel.following.observe(viewLifecycleOwner) { adapter.submit(it) }
        return binding.root
    }

    private inner class FollowingAdapter : RecyclerView.Adapter<FollowingAdapter.Row>() {
        private var topics: List<TopicData> = emptyList()
        var onDragStart: (RecyclerView.ViewHolder) -> Unit = {}

        inner class Row(val binding: EditMyTopicsRowBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * A list the rows already show (after a move) is left as it is, so a drag goes on.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun submit(topics: List<TopicData>) {
            /**
             * List equality compares element by element, so the view model's copy after a move
             * counts as equal and is ignored.
             */
            if (topics == this.topics) return
            this.topics = topics
            notifyDataSetChanged()
        }

        fun move(from: Int, to: Int) {
            // Example: with [A, B, C], move(0, 2) removes A to leave [B, C], then inserts it at 2,
            // giving [B, C, A]. This is the same step as FollowsStateManager.move, so both lists
            // stay equal.
            topics = topics.toMutableList().apply { add(to, removeAt(from)) }
            notifyItemMoved(from, to)
            viewModel.move(from, to)
        }

        override fun getItemCount() = topics.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(EditMyTopicsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: Row, position: Int) {
            val topic = topics[position]
            holder.binding.editMyTopicTitleText.text = topic.title
            // Captures the topic rather than the position, so the right topic is removed even if
            // the row has moved since it was bound.
            holder.binding.addRemoveFollowItem.setOnClickListener { viewModel.unfollow(topic) }
            holder.binding.followsReorder.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) onDragStart(holder)
                // Returning false leaves the touch event to the view; the helper carries the drag
                // from here.
                false
            }
        }
    }
}
