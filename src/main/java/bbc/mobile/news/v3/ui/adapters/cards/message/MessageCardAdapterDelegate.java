/*
 * Renders MessageCard items in a RecyclerView adapter, with one delegate instance per theme.
 * isForViewType claims only message cards whose theme equals this delegate's theme, so cards of
 * another theme need another delegate. onCreateViewHolder inflates the message layout under a
 * themed context. onBindViewHolder sets the text as HTML, shows or hides the icon and the button,
 * and routes button clicks through RxView to the card's callback.
 */
package bbc.mobile.news.v3.ui.adapters.cards.message;

import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

public class MessageCardAdapterDelegate extends AdapterDelegate<List<Diffable>> {

    @StyleRes
    private final int theme;

    public MessageCardAdapterDelegate(@StyleRes int theme) {
        this.theme = theme;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Diffable> items, int position) {
        Diffable diffable = items.get(position);
        // Both factories in MessageCard use AppTheme, so a delegate built with any other theme
        // matches none of the cards they create.
        return diffable instanceof MessageCard
                && ((MessageCard)diffable).getTheme() == theme;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The themed context makes the inflated views pick up this delegate's theme attributes
        // instead of the parent's.
        ContextWrapper themeContextWrapper = new ContextThemeWrapper(parent.getContext(), theme);
        themeContextWrapper.setTheme(theme);
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(themeContextWrapper).inflate(R.layout.layout_item_card_message, parent, false);
        return new MessageCardViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<Diffable> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        // The cast relies on isForViewType having matched this position.
        MessageCard messageCard = (MessageCard) items.get(position);
        MessageCardViewHolder holder = (MessageCardViewHolder) viewHolder;
        // The message is parsed as HTML, so markup inside it is rendered, and literal angle
        // brackets or ampersands must be escaped.
        holder.message.setText(toSpanned(messageCard.getMessage()));

        //Icon
        if (messageCard.getIcon() != null) {
            // Visibility is set in both branches because holders are reused. Without that, a
            // recycled holder would keep the previous card's icon or button state.
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(messageCard.getIcon());
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        //Button
        if (messageCard.getButtonText() != null) {
            holder.btn.setVisibility(View.VISIBLE);
            holder.btn.setText(messageCard.getButtonText());
        } else {
            holder.btn.setVisibility(View.GONE);
        }
        // The filter drops clicks when the card has no callback, and map replaces the click event
        // with the button, so the callback receives a View.
        RxView.clicks(holder.btn)
                .filter(event -> messageCard.getButtonOnClick() != null)
                .map(event -> holder.btn)
                .doOnNext(messageCard.getButtonOnClick())
                .subscribe();
    }

    @SuppressWarnings("deprecation")
    private static Spanned toSpanned(String source) {
        // On N and later, FROM_HTML_MODE_LEGACY gives the same parsing as the single-argument call
        // used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    /**
     * ButterKnife.bind fills these three fields through
     * MessageCardAdapterDelegate$MessageCardViewHolder_ViewBinding, which fails if any view id is
     * missing from the layout.
     */
    static class MessageCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_card_message_text)
        TextView message;
        @BindView(R.id.item_card_message_icon)
        ImageView icon;
        @BindView(R.id.item_card_message_btn)
        Button btn;

        MessageCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
