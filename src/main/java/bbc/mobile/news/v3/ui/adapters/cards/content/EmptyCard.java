/*
 * Placeholder item that takes a grid position with a layout, theme and span size but no content;
 * ContentCardAdapterDelegate matches it like a card and then hides its row.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;

import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.adapters.common.span.Spannable;

public class EmptyCard implements LayoutableCard, Diffable, Spannable {
    @StyleRes
    private final int cardTheme;
    @LayoutRes
    private final int layoutId;

    private final SpanSize spanSize;

    EmptyCard(@LayoutRes int layoutId, @StyleRes int cardTheme, SpanSize spanSize){
        this.cardTheme = cardTheme;
        this.layoutId = layoutId;
        this.spanSize = spanSize;
    }

    @Override
    public int getCardTheme() {
        return cardTheme;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public String getItemType() {
        // Type and fingerprint both come from the identity hash code, so distinct instances
        // normally count as distinct items when diffed.
        return String.valueOf(hashCode());
    }

    @Override
    public String getFingerprint() {
        return String.valueOf(hashCode());
    }

    @Override
    public SpanSize getSpanSize() {
        return spanSize;
    }
}
