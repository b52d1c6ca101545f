/*
 * Gives each card the theme and layout ids used to choose its adapter delegate.
 */
package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;

interface LayoutableCard {

    @StyleRes
    int getCardTheme();

    @LayoutRes
    int getLayoutId();

}
