/*
 * Shows one media item full screen. newInstance stores the ItemMedia and ItemContent in the
 * argument bundle, onCreate reads them back, and onCreateView wraps them in a MediaViewFS owned by
 * this fragment. Between onStart and onStop the view is registered as a client of the media
 * controller. The hosting activity calls onVideoStarting to simulate a play click, and
 * releaseMediaView when it leaves.
 */
package bbc.mobile.news.v3.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;

/**
 * A dedicated fragment for the main flavour of video playback
 */
public class VideoFragment extends MediaFragment {

    public static final String TAG = VideoFragment.class.getSimpleName();

    private static final String ARG_ITEM_MEDIA = "argItemMedia";
    private static final String ARG_ITEM_CONTENT = "argItemContent";

    private MediaViewFS mediaView;
    private ItemMedia itemMedia;
    private ItemContent itemContent;

    public VideoFragment() {}

    public static VideoFragment newInstance(ItemMedia itemMedia, ItemContent itemContent) {
        VideoFragment frag = new VideoFragment();

        // The arguments go in a bundle so the framework can rebuild the fragment with them through
        // the empty constructor after recreation.
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM_MEDIA, itemMedia);
        args.putSerializable(ARG_ITEM_CONTENT, itemContent);
        frag.setArguments(args);

        return frag;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemMedia = (ItemMedia) getArguments().getSerializable(ARG_ITEM_MEDIA);
        itemContent = (ItemContent) getArguments().getSerializable(ARG_ITEM_CONTENT);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds a new view from the container's context each time the view is created, so the
        // container must not be null.
        mediaView = new MediaViewFS(container.getContext());
        mediaView.setMediaOwner(this);
        mediaView.setItemMedia(itemMedia);
        mediaView.setItemContent(itemContent);

        return mediaView;
    }

    @Override public void onStart() {
        super.onStart();
        getMediaController().addClient((MediaClient) mediaView);
    }

    public void onVideoStarting() {
        // Needs a live view, because mediaView is null before onCreateView and after
        // onDestroyView.
        mediaView.clickPlay();
    }

    @Override public void onStop() {
        super.onStop();
        getMediaController().removeClient(mediaView);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes releaseMediaView do nothing until a new view is created.
        mediaView = null;
    }

    public void releaseMediaView() {
        if (mediaView != null) {
            mediaView.updateSurfaceTexture();
        }
    }
}
