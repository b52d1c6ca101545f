/*
 * Exposes a single Action1 that acts on a View.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.view.View;

import rx.functions.Action1;

interface ContentCardAction {
    Action1<View> getAction();
}
