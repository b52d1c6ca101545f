/*
 * Switches a media teaser's play control between its icon and a loading spinner. The icon, spinner
 * and countdown views are looked up once from the root, and the control starts in the non-loading
 * state.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.view.View;

import bbc.mobile.news.v3.R;

public class PlayButtonHelper {
  private final View spinnerView;
  private final View iconView;
  private final View countdownView;

  PlayButtonHelper(View root) {
    spinnerView = root.findViewById(R.id.teaser_media_info_spinner);
    iconView = root.findViewById(R.id.teaser_media_info_icon);
    countdownView = root.findViewById(R.id.countdown_view);
    setLoading(false);
  }

  public void setLoading(boolean isLoading) {
    iconView.setVisibility(isLoading ? View.GONE : View.VISIBLE);

    // The countdown is hidden only when loading starts; ending the load leaves its visibility as
    // it was.
    if (isLoading) {
      countdownView.setVisibility(View.GONE);
    }

    spinnerView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }
}
