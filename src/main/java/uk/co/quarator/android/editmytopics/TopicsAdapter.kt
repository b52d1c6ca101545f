/*
 * Keeps a list that each submit replaces whole, then redraws every row. Each row's icon and spoken
 * description follow the item's isFollowed flag. A click hands the item back to the caller, which
 * decides what follow or unfollow means.
 */
package uk.co.quarator.android.editmytopics

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.android.editmytopics.CombineDataSourceService.FollowableTopic
import uk.co.quarator.android.editmytopics.databinding.EditMyTopicsSearchRowBinding

/**
 * Topics with a button that adds each one not followed, or removes one that is.
 */
class TopicsAdapter(private val onButtonClick: (FollowableTopic) -> Unit) : RecyclerView.Adapter<TopicsAdapter.Row>() {

    private var topics: List<FollowableTopic> = emptyList()

    class Row(val binding: EditMyTopicsSearchRowBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun submit(topics: List<FollowableTopic>) {
        this.topics = topics
        notifyDataSetChanged()
    }

    override fun getItemCount() = topics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(EditMyTopicsSearchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = topics[position]
        holder.binding.searchTopicTitleText.text = item.topic.title
        holder.binding.searchAddRemoveFollowItem.run {
            // The flag is the one in the list at bind time, so a row changes only when a new list
            // is submitted.
            setImageResource(if (item.isFollowed) R.drawable.mynews_following_button else R.drawable.mynews_follow_button)
            contentDescription = context.getString(if (item.isFollowed) R.string.edit_my_topics_remove else R.string.edit_my_topics_add)
            // The item goes back with its flag, so a caller can choose to follow or to unfollow;
            // SuggestionsFragment always follows.
            setOnClickListener { onButtonClick(item) }
        }
    }
}
