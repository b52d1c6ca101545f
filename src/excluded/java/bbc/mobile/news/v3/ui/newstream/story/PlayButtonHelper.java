package bbc.mobile.news.v3.ui.newstream.story;

import android.view.View;

import bbc.mobile.news.v3.R;

/*
 * Helper for a play button that can transition between pressable and loading states.
 */
public class PlayButtonHelper {

    private final View icon;
    private final View spinner;

    PlayButtonHelper(View root) {
        icon = root.findViewById(R.id.teaser_media_info_icon);
        spinner = root.findViewById(R.id.teaser_media_info_spinner);
        // Starts in the non-loading state. Exactly one of icon or spinner is ever visible.
        setLoading(false);
    }

    public void setLoading(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        icon.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        spinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
