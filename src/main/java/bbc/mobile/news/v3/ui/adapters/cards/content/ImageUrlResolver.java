package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.view.View;

/**
 * Gives the image URL for a card, sized for the view that will show it. May return null.
 */
public interface ImageUrlResolver {
    String resolve(View view);
}
