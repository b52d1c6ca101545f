/*
 * Shows each layout resource from two fixed lists as one RecyclerView row, story layouts first and
 * inverse layouts after them. A row's view type is its layout resource id, so onCreateViewHolder
 * receives the id directly. It wraps an ItemLayout for that id in a FrameLayout and binds
 * itemContent for story layouts, or trevorItem on the inverse card background for the rest.
 * bindLayoutViewHolder then points the holder's root view at the layout for its position when that
 * view implements SetViewData.
 */
package bbc.mobile.news.v3.adapters;

import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.layout.LayoutViewHolder;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.v3.view.ItemLayout;

public class TestLayoutManagerAdapter extends RecyclerView.Adapter {

	/**
	 * 25 story layouts, positions 0 to 24; membership here also picks itemContent and the default
	 * background in createLayoutViewHolder.
	 */
	int[] storyLayoutIds = new int[]{
		R.layout.item_related_stories_itemview,
		R.layout.item_headline_and_timestamp,
		R.layout.item_image_itemview,
		R.layout.item_timestamp,
		R.layout.layout_timestamp_section,
		R.layout.layout_timestamp_section_w_padding,
		R.layout.module_my_news_stream_itemview_compact,
		R.layout.module_my_news_item_single_normal,

		R.layout.view_item_featured_normal_phone,
		R.layout.view_item_featured_large_premier_left,
		R.layout.view_item_featured_large_premier_right,
		R.layout.view_item_featured_large_phone,
		R.layout.view_item_featured_large_left_cutout,
		R.layout.view_item_featured_large_right_cutout,
		R.layout.view_item_featured_large_spanning_title,
		R.layout.view_item_featured_normal,
		R.layout.view_item_featured_large,
		R.layout.view_item_digest_headline,
		R.layout.view_item_carousel_normal,
		R.layout.view_item_most_popular_read,
		R.layout.view_item_single_large,
		R.layout.view_item_single_normal,
		R.layout.view_item_single_normal_summary,
		R.layout.view_item_single_secondary_top_story,
		R.layout.view_item_top_story,
	};

	/**
	 * 20 inverse layouts, positions 25 to 44.
	 */
	int[] inverseLayoutIds = new int[]{
		R.layout.layout_timestamp_section_inverse,
		R.layout.layout_timestamp_section_inverse_w_padding,
		R.layout.module_my_news_item_single_normal_inverse,
		R.layout.module_my_news_stream_itemview_inverse_compact,
		R.layout.view_item_av_normal,
		R.layout.view_item_featured_large_phone_inverse,
		R.layout.view_item_digest_headline_inverse,
		R.layout.view_item_featured_large_left_cutout_inverse,
		R.layout.view_item_featured_large_premier_left_inverse,
		R.layout.view_item_featured_large_premier_right_inverse,
		R.layout.view_item_featured_normal_inverse,
		R.layout.view_item_featured_normal_phone_inverse,
		R.layout.view_item_featured_large_right_cutout_inverse,
		R.layout.view_item_featured_large_inverse,
		R.layout.view_item_carousel_av,
		R.layout.view_item_most_popular_watched,
		R.layout.view_item_single_large_inverse,
		R.layout.view_item_single_normal_inverse,
		R.layout.view_item_single_secondary_top_story_inverse,
		R.layout.view_item_top_story_inverse,
	};

	/**
	 * Shared by every row: story rows bind itemContent, inverse rows bind trevorItem.
	 */
	TrevorItem trevorItem;
	ItemContent itemContent;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindLayoutViewHolder((LayoutViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createLayoutViewHolder(parent, viewType);
	}

	/**
	 * layoutId is the viewType, which getItemViewType makes a layout resource id.
	 */
	public LayoutViewHolder createLayoutViewHolder(ViewGroup parent, int layoutId) {
		ItemLayout itemLayout = new ItemLayout(parent.getContext());
		itemLayout.setLayoutResId(layoutId);

		boolean isStoryView = false;

		// Scans the whole array; any id not found here, including every inverse id, takes the
		// inverse branch below.
		for (int id : storyLayoutIds) {
			if (id == layoutId) {
				isStoryView = true;
			}
		}

		FrameLayout view = new FrameLayout(parent.getContext());

		if (isStoryView) {
			itemLayout.bindViewData(itemContent, null);
			view.addView(itemLayout);
		} else {
			itemLayout.bindViewData(trevorItem, null);
			// The colour is resolved against the parent's theme.
			int color = ResourcesCompat.getColor(parent.getResources(), R.color.card_background_inverse, parent.getContext().getTheme());
			view.setBackgroundColor(color);
			view.addView(itemLayout);
		}

		// Clicks are accepted but do nothing
		view.setOnClickListener((v) -> {

		});

		return new LayoutViewHolder(view);
	}

	public void bindLayoutViewHolder(LayoutViewHolder holder, int position) {
		View itemView = holder.itemView;

		int layoutId = getItemViewType(position);

		if (SetViewData.class.isAssignableFrom(itemView.getClass())) {
			((SetViewData)itemView).setLayoutResId(layoutId);
		}

		// Chooses content by position, matching getItemViewType: positions below 25 get
		// itemContent, the rest get trevorItem.
		if (itemView instanceof SetViewData) {
			if (position < storyLayoutIds.length) {
				((SetViewData)itemView).bindViewData(itemContent, null);
			} else {
				((SetViewData)itemView).bindViewData(trevorItem, null);
			}
		}

		// The tag is itemContent for every row, inverse rows included.
		itemView.setTag(R.id.tag_layoutable, itemContent);
	}

	/**
	 * 25 story layouts plus 20 inverse layouts give 45 rows.
	 */
	@Override
	public int getItemCount() {
		return storyLayoutIds.length + inverseLayoutIds.length;
	}

	// The view type of each position is the layout resource id shown there
	@Override
	public int getItemViewType(int position) {
		// Position 24 gives the last story layout, 25 gives the first inverse layout, and 45 or
		// more, past getItemCount, gives -1.
		return position < storyLayoutIds.length ?
			storyLayoutIds[position]
			: position < inverseLayoutIds.length + storyLayoutIds.length ?
				inverseLayoutIds[position - storyLayoutIds.length] : -1;
	}
}
