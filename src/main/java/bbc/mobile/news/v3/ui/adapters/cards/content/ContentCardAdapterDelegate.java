/*
 * Renders content cards and their empty placeholders for one layout and theme pair. An item is
 * claimed when its theme equals this delegate's theme and its layout id, once resolved, equals
 * this layout. Binding hides the row for an EmptyCard and otherwise fills title, thumbnail, badge,
 * link, last-updated and duration from a ContentCard. Thumbnails load through ImageManager after a
 * post, and dates go through the injected DateFormatter.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.util.ResourceUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

public class ContentCardAdapterDelegate extends AdapterDelegate<List<Diffable>> {

    private final ImageManager imageManager;

    @LayoutRes
    private final int layoutId;
    @StyleRes
    private final int cardTheme;

    /**
     * Used to resolve layout ids and format dates; binding reads the row's own themed context for
     * pixel sizes.
     */
    private final Context context;

    private final DateFormatter dateFormatter;

    public ContentCardAdapterDelegate(Context context, @LayoutRes int layoutId, @StyleRes int cardTheme, ImageManager imageManager, DateFormatter dateFormatter){
        this.imageManager = imageManager;
        this.layoutId = layoutId;
        this.cardTheme = cardTheme;
        this.context = context;
        this.dateFormatter = dateFormatter;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Diffable> items, int position) {
        Diffable item = items.get(position);
        if(item instanceof LayoutableCard){
            LayoutableCard layoutableCard = (LayoutableCard)item;
            // Both tests must pass; an item matching only one goes to another delegate.
            return (layoutableCard.getCardTheme() == cardTheme) && (layoutId == ResourceUtils.resolveResourceId(context, layoutableCard.getLayoutId()));
        }
        return false;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(parent.getContext(), cardTheme);
        // Inflating through this wrapper applies cardTheme's attributes to the card views.
        contextWrapper.setTheme(cardTheme);
        LayoutInflater layoutInflater = LayoutInflater.from(contextWrapper);
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new RowCardViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<Diffable> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        RowCardViewHolder holder = (RowCardViewHolder) viewHolder;
        Diffable item = items.get(position);
        // The row keeps its space but shows nothing: INVISIBLE rather than GONE, and no fields are
        // set.
        if(item instanceof EmptyCard){
            holder.itemView.setVisibility(View.INVISIBLE);
        }else {
            holder.itemView.setVisibility(View.VISIBLE);

            // Any item that is not an EmptyCard must be a ContentCard, or this cast throws
            // ClassCastException.
            ContentCard card = (ContentCard)items.get(position);
            Context context = viewHolder.itemView.getContext();

            // Each click passes the CardView itself to the card's click action.
            RxView.clicks(holder.card)
              .map(v -> holder.card)
              .doOnNext(card.getClickAction())
              .subscribe();
            holder.title.setText(card.getTitle());
            // Posted to the row's message queue, so the image request runs after this bind has
            // returned.
            holder.itemView.post(() -> loadThumbnail(card, holder));
            if (card.getBadgeText() != null) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(card.getBadgeText());
            } else {
                holder.badge.setVisibility(View.GONE);
            }

            if (card.getLinkText() != null) {
                holder.link.setText(card.getLinkText());
                holder.link.setVisibility(View.VISIBLE);
                // Clicks pass only while getLinkAction() is non-null at click time; each passing
                // click hands the link TextView to that action.
                RxView.clicks(holder.link)
                  .filter(v -> (card.getLinkAction() != null))
                  .map(v -> holder.link)
                  .doOnNext(card.getLinkAction())
                  .subscribe();
            } else {
                holder.link.setVisibility(View.GONE);
            }

            if (card.getLastUpdated() != null) {
                // Formatted with the constructor's context, not the row's themed one.
                holder.lastUpdated.setText(dateFormatter.format(this.context, card.getLastUpdated()));
                holder.lastUpdated.setVisibility(View.VISIBLE);
            } else {
                holder.lastUpdated.setVisibility(View.GONE);
            }

            holder.mediaDuration.setText((card.getDurationText() != null) ? card.getDurationText() : "");
            // Example: text "2:30" gives a 4dp gap, converted to pixels for the screen density;
            // empty text gives 0.
            holder.mediaDuration.setCompoundDrawablePadding((holder.mediaDuration.getText().length() != 0) ? (int)Utils.dipToPixels(context, 4.0f) : 0);
            // Visibility follows isMediaDurationVisible alone, so the view can show with empty
            // text.
            holder.mediaDuration.setVisibility(card.isMediaDurationVisible() ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * ButterKnife.bind fills the fields, so every layout this delegate inflates must contain all
     * seven ids.
     */
    static class RowCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_card)
        CardView card;
        @BindView(R.id.content_card_title)
        TextView title;
        @BindView(R.id.content_card_image)
        ImageView thumbnail;
        @BindView(R.id.content_card_duration)
        TextView mediaDuration;
        @BindView(R.id.content_card_last_updated)
        TextView lastUpdated;
        @BindView(R.id.content_card_link)
        TextView link;
        @BindView(R.id.content_card_badge)
        TextView badge;

        RowCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A null URL shows the error drawable as placeholder at once; otherwise the placeholder colour
     * shows until loading ends, with the error drawable on failure.
     */
    void loadThumbnail(ContentCard card, RowCardViewHolder holder) {
        String imageUrl = card.getImageUrl(holder.thumbnail);
        ImageRequest.with(imageManager)
          .placeholder(imageUrl != null ? R.color.image_placeholder : R.drawable.image_error_placeholder)
          .error(R.drawable.image_error_placeholder)
          .load(imageUrl)
          .into(holder.thumbnail);
    }

}
