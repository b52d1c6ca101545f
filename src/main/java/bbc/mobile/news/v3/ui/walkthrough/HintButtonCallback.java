package bbc.mobile.news.v3.ui.walkthrough;

import android.view.View;

/**
 * Receives the close-button click of a walkthrough hint. The hint itself handles it unless its
 * activity implements this.
 */
public interface HintButtonCallback {

    void onHintButtonClicked(WalkThroughHintFragment fragment, View button);
}
