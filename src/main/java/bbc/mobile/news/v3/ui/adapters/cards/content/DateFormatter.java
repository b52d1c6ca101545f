package bbc.mobile.news.v3.ui.adapters.cards.content;

import android.content.Context;

import java.util.Date;

/**
 * Turns a card's date into the text shown on it.
 */
public interface DateFormatter {
    String format(Context context, Date date);
}
