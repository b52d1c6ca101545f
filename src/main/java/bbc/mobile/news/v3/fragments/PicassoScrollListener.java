package bbc.mobile.news.v3.fragments;

import com.squareup.picasso.Picasso;

/**
 * Pauses the requests tagged "picasso" while a list moves and resumes them once it is idle.
 * Scroll states are those of AbsListView and RecyclerView, where 0 is idle in both.
 */
public class PicassoScrollListener {
    private static final int SCROLL_STATE_IDLE = 0;

    private final Picasso picasso;

    public PicassoScrollListener(Picasso picasso) {
        this.picasso = picasso;
    }

    public void onScrollStateChanged(int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            picasso.resumeTag("picasso");
        } else {
            picasso.pauseTag("picasso");
        }
    }
}
