/*
 * A LinearLayout that inflates its own children from a layout and keeps the title view; showTitle
 * fills it in and shows it, and hideTitle hides it.
 */
package uk.co.quarator.smpan.ui.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.quarator.avp_droid.R;

/**
 * The bar over the top of the video: the title, and a tray for plugins' icons.
 */
public final class TopBar extends LinearLayout implements TopBarScene {

    private final TextView title;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this view, so the title can be looked up right after; the layout must hold
        // that id.
        LayoutInflater.from(context).inflate(R.layout.smp_top_bar, this);
        title = (TextView) findViewById(R.id.smp_title);
    }

    @Override
    public void showTitle(String text) {
        title.setText(text);
        title.setVisibility(VISIBLE);
    }

    @Override
    public void hideTitle() {
        // GONE, so the missing title takes no room in the bar.
        title.setVisibility(GONE);
    }
}
