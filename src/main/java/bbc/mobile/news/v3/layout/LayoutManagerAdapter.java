/*
 * Binds a LayoutResult's flat list of layoutables to RecyclerView rows, using each layoutable's
 * layout resource id as the view type. createView maps that id to a custom view or an inflated
 * layout. Binding then hands the view whatever it accepts through the SetActions, SetTheme,
 * SetViewData and SetClickListener interfaces. Advert container rows get a banner or MPU advert
 * from the helper when attached and are emptied when detached. The adapter reads layoutResult
 * without null checks, so a result must be set before the RecyclerView counts or binds items.
 */
package bbc.mobile.news.v3.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.view.ItemLayout;
import bbc.mobile.news.v3.widget.AvCarouselView;
import bbc.mobile.news.v3.widget.DefaultNewstreamBanner;
import bbc.mobile.news.v3.widget.ImageBanner;
import bbc.mobile.news.v3.widget.ItemHeaderLayout;
import bbc.mobile.news.v3.widget.MostPopularLayout;
import bbc.mobile.news.v3.widget.SportPromo;
import bbc.mobile.news.v3.widget.StoriesBanner;
import bbc.mobile.news.v3.widget.TextLinkHeaderLayout;
import bbc.mobile.news.v3.widget.TextLinkLayout;

public class LayoutManagerAdapter extends RecyclerView.Adapter {
    private static final String TAG = LayoutManagerAdapter.class.getSimpleName();
    /**
     * Replaced whole by setLayoutResult; positions index straight into its layoutables list.
     */
    private LayoutResult layoutResult;
    // Forwards clicks on a view to the item click listener with the layoutable stored in its tag
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without a layoutable tag are ignored, and a null listener given to the
            // constructor turns off all item clicks.
            if (itemClickListener != null && v.getTag(R.id.tag_layoutable) != null) {
                itemClickListener.onItemClick((Layoutable) v.getTag(R.id.tag_layoutable), v);
            }
        }
    };
    private final OnItemClickListener itemClickListener;
    private final ItemActions itemActions;
    private final FragmentAdvertHelperInterface advertHelper;

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        clearViewHolder((LayoutViewHolder) viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindLayoutViewHolder((LayoutViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLayoutViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        attachAds((LayoutViewHolder) viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        detachAds((LayoutViewHolder) viewHolder);
    }

    /**
     * Creates the adapter
     *
     * @param clickListener The {@linkplain OnItemClickListener} that is fired when the item is clicked
     */
    public LayoutManagerAdapter(ItemActions itemActions, OnItemClickListener clickListener, FragmentAdvertHelperInterface advertHelper) {
        this.itemActions = itemActions;
        this.itemClickListener = clickListener;
        this.advertHelper = advertHelper;
    }

    /**
     * Calls notifyDataSetChanged because positions, counts and view types may all differ in the
     * new result.
     */
    public void setLayoutResult(LayoutResult layoutResult) {
        this.layoutResult = layoutResult;
        notifyDataSetChanged();
    }

    /**
     * A loaded advert changes the size of its container, so every row is bound and laid out again.
     */
    public void onAdvertLoaded() {
        notifyDataSetChanged();
    }

    public LayoutResult getLayoutResult() {
        return layoutResult;
    }

    /**
     * Views that implement SetLayoutResult get the result current at creation, and a later
     * setLayoutResult does not reach views already built.
     */
    public LayoutViewHolder createLayoutViewHolder(ViewGroup parent, int viewType) {
        View view = createView(parent.getContext(), viewType);
        if (view != null && view instanceof SetLayoutResult) {
            ((SetLayoutResult) view).setLayoutResult(layoutResult);
        }
        return new LayoutViewHolder(view);
    }

    public void bindLayoutViewHolder(LayoutViewHolder holder, int position) {
        View view = holder.itemView;
        // The position must lie inside the list; unlike getItemViewType, there is no bounds check
        // here.
        Layoutable layoutable = layoutResult.getLayoutables().get(position);
        int layoutResId = getItemViewType(position);

        if (SetActions.class.isAssignableFrom(view.getClass())) {
            ((SetActions) view).setActions(itemActions);
        }

        // The theme is set only when the data is a RelationModel wrapping ItemContent: media
        // formats get the inverse item theme, others the plain item theme. For any other data the
        // call is skipped, so a recycled view keeps the theme from its last bind.
        if (view instanceof SetTheme && layoutable.getData() instanceof RelationModel && ((RelationModel) layoutable.getData()).getContent() instanceof ItemContent) {
            int theme;

            if (InternalTypes.isMediaFormat(((ItemContent) ((RelationModel) layoutable.getData()).getContent()).getFormat())) {
                theme = R.style.AppTheme_Inverse_Item;
            } else {
                theme = R.style.AppTheme_Item;
            }
            ((SetTheme) view).setTheme(theme);
        }

        // The data is bound with null as the second argument, before the click listener and the
        // layout resource id are handed over.
        if (view instanceof SetViewData) {
            ((SetViewData) view).bindViewData(layoutable.getData(), null);
        }

        if (view instanceof SetClickListener) {
            ((SetClickListener) view).setClickListener(clickListener);
        }

        if (view instanceof SetViewData) {
            ((SetViewData) view).setLayoutResId(layoutResId);
        }

        // clickListener finds the layoutable through this tag, so without it a click never reaches
        // itemClickListener.
        view.setTag(R.id.tag_layoutable, layoutable);
        // A layoutable's own listener replaces the adapter's, and in that case itemClickListener
        // is not called for the row click.
        view.setOnClickListener(layoutable.getOnClickListener() == null ? clickListener : layoutable.getOnClickListener());
    }

    /**
     * Drops both click listeners when a row is recycled; the layoutable tag stays until the next
     * bind overwrites it.
     */
    public void clearViewHolder(LayoutViewHolder holder) {
        View view = holder.itemView;

        if (view != null) {
            if (view instanceof SetClickListener) {
                ((SetClickListener) view).setClickListener(null);
            }
            view.setOnClickListener(null);
        }
    }

    public void attachAds(LayoutViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int layoutResId = holder.getItemViewType();
        // The cast comes before the view type check, so every row view attached through here must
        // be a ViewGroup.
        ViewGroup parent = (ViewGroup) holder.itemView;

        // Banner and leaderboard containers both take a banner advert, the article container takes
        // an MPU advert, and every other type gets none.
        if (layoutResId == R.layout.gnl_banner_container || layoutResId == R.layout.gnl_leaderboard_container) {
            advertHelper.addBannerAdToViewGroup(parent);
        }
        else if (layoutResId == R.layout.gnl_article_mpu_container) {
            advertHelper.addMpuAdToViewGroup(parent);
        }
    }

    public void detachAds(LayoutViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == R.layout.gnl_banner_container || holder.getItemViewType() == R.layout.gnl_leaderboard_container ||holder.getItemViewType() == R.layout.gnl_article_mpu_container) {
            ViewGroup parent = (ViewGroup) holder.itemView;
            // Empties the container on detach, so the next attach starts from a container with no
            // children.
            if (parent.getChildCount() > 0) {
                parent.removeAllViews();
            }
        }
    }

    @Override
    public int getItemCount() {
        return layoutResult.getLayoutables().size();
    }

    @Override
    public long getItemId(int i) {
        // Using the position as the id means ids follow positions, not content.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position gives type 0, which createView sends to the final ItemLayout
        // branch.
        return layoutResult.getLayoutables().size() > position ? layoutResult.getLayoutables().get(position).getLayoutResId() : 0;
    }

    /**
     * Each branch matches the view type against known layout resources. The custom views store the
     * type through setLayoutResId, while the inflated layouts do not.
     */
    private static View createView(Context context, int viewType) {
        View view = null;

        if (viewType == R.layout.view_item_most_popular_read || viewType == R.layout.view_item_most_popular_watched) {
            MostPopularLayout itemView = new MostPopularLayout(context);
            itemView.setLayoutResId(viewType);
            view = itemView;
        } else if (viewType == R.layout.view_module_header_nopadding || viewType == R.layout.view_module_header || viewType == R.layout.view_module_header_clickable || viewType == R.layout.view_module_header_clickable_digest || viewType == R.layout.view_module_header_digest) {
            ItemHeaderLayout itemView = new ItemHeaderLayout(context);
            itemView.setLayoutResId(viewType);
            view = itemView;
        } else if (viewType == -1) {
            view = new AvCarouselView(context);
        } else if (viewType == R.layout.item_copyright) {
            // With a null root, the layout_ attributes on the layout's root element are not turned
            // into LayoutParams.
            view = LayoutInflater.from(context).inflate(viewType, null,
                    false);
            TextView tv = (TextView) view.findViewById(R.id.copyright_symbol);
            tv.setText(context.getString(R.string.copyright, Utils.getCopyrightYear()));
        } else if (viewType == R.layout.item_sport_promo) {
            SportPromo itemView = new SportPromo(context);
            itemView.setLayoutResId(viewType);
            view = itemView;
        } else if (viewType == R.layout.gnl_article_mpu_container || viewType == R.layout.gnl_banner_container || viewType == R.layout.gnl_leaderboard_container) {
            view = LayoutInflater.from(context).inflate(viewType, null,
                    false);
        } else if (viewType == R.layout.item_image_banner) {
            ImageBanner itemView = new ImageBanner(context);
            itemView.setLayoutResId(viewType);
            view = itemView;
        } else if (viewType == R.layout.item_newstream_banner) {
            DefaultNewstreamBanner itemView = new DefaultNewstreamBanner(context);
            itemView.setLayoutResId(viewType);
            view = itemView;
        } else if (viewType == R.layout.item_stories_banner) {
            StoriesBanner itemView = new StoriesBanner(context);
            itemView.setLayoutResId(viewType);
            view = itemView;
        } else if (viewType == R.layout.view_module_text_link) {
            TextLinkLayout itemView = new TextLinkLayout(context);
            itemView.setLayoutResId(viewType);
            view = itemView;
        } else if (viewType == R.layout.view_module_text_link_header) {
            TextLinkHeaderLayout itemView = new TextLinkHeaderLayout(context);
            itemView.setLayoutResId(viewType);
            view = itemView;
        } else {
            // Any type not listed above, 0 included, falls back to ItemLayout.
            ItemLayout itemView = new ItemLayout(context);
            itemView.setLayoutResId(viewType);
            view = itemView;
        }

        return view;
    }
}
