/*
 * Fragment that drives a ControlsView for a single media item against the shared MediaController.
 * Between onStart and onStop it is registered as a controller client, and it forwards a controller
 * state to the view only when that state is for its own item. The item is saved under
 * "stateMediaItem" and restored on recreation, then applied once the view exists. Show and hide
 * requests are delayed on a main-looper handler, and each new request cancels the pending one.
 */
package bbc.mobile.news.v3.media;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemMedia;

public class ControlsFragment extends MediaFragment implements MediaClient {

    private static final String TAG = ControlsFragment.class.getSimpleName();

    private ItemMedia itemMedia;
    private ControlsView controlsView;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fullscreen is launched only when the controller's current item is this fragment's item. The
     * listener's own argument is ignored in favour of the field. A minimise request does nothing.
     */
    ControlsView.OnFullscreenChanged fullscreenListener = new ControlsView.OnFullscreenChanged() {
        @Override
        public void onFullscreenRequested(ItemMedia itemMedia) {
            MediaController controller = getMediaController();
            if (controller != null) {
                if (controller.isCurrent(ControlsFragment.this.itemMedia)) {
                    controller.launchFullscreen(ControlsFragment.this.itemMedia, getItemContent());
                }
            }
        }

        @Override
        public void onMinimiseRequested(ItemMedia itemMedia) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view does not exist yet at this point, so the restored item is only stored here and
        // is pushed to the view in onViewCreated.
        if (savedInstanceState != null) {
            itemMedia = (ItemMedia) savedInstanceState.getSerializable("stateMediaItem");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.media_controls_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        controlsView = (ControlsView) view.findViewById(R.id.media_controls);
        controlsView.setAutoHiding(false);
        controlsView.setShowErrors(true);
        controlsView.setShowCaption(true);
        controlsView.setShowProgressIfVideo(false);
        controlsView.setShowElapsed(true);
        controlsView.setMediaController(getMediaController());
        controlsView.setOnFullscreenChanged(fullscreenListener);

        // setItemMedia skips the view while it is null, so an item restored or set before the view
        // existed is applied here.
        if (itemMedia != null) {
            setItemMedia(itemMedia);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("stateMediaItem", itemMedia);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client registration is undone in onStop, so updates reach this fragment only while
        // it is started.
        getMediaController().addClient(this);
        getMediaController().updateControls();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMediaController().removeClient(this);
    }

    public void setItemMedia(@NonNull ItemMedia itemMedia) {
        BBCLog.d(TAG, "setItemMedia: " + itemMedia);
        this.itemMedia = itemMedia;
        if (controlsView != null) {
            controlsView.setItemMedia(itemMedia);
        }
    }

    @Override
    public ItemMedia getItemMedia() {
        return itemMedia;
    }

    /**
     * Always reports false, whatever the fragment's actual visibility.
     */
    @Override
    public boolean getUserVisibleHint() {
        return false;
    }

    @Override
    public MediaClientOwner getMediaClientOwner() {
        return this;
    }

    @Override
    public void onControllerUpdated(MediaController controller) {
        // Does nothing until an item is set. Otherwise it replays the controller's current state
        // through the same item filter as a live change.
        if (itemMedia != null) {
            BBCLog.d(TAG, "invalidated: " + itemMedia.getId());
            onMediaStateChanged(controller, controller.getMediaState());
        }
    }

    @Override
    public void onMediaStateChanged(
            MediaController mediaController, MediaState mediaState) {
        // A null state, or a state for another item, is dropped, so controls never show another
        // item's progress.
        if (mediaState != null && itemMedia != null && itemMedia.equals(mediaState.getItemMedia())) {
            BBCLog.d(TAG, "media state change");
            controlsView.updateState(mediaState);
        }
    }

    public void setControlsVisibility(boolean visible) {
        BBCLog.d(TAG, "setControlsVisibility " + String.valueOf(visible));

        // Returns before any cancelling, so while an item plays the call changes nothing and an
        // already pending show or hide still runs.
        if (getMediaController().isItemPlaying()) {
            return;
        }

        // When showing with no item yet, the fragment adopts the controller's current item, if
        // there is one.
        if (visible && itemMedia == null) {
            itemMedia = getMediaController().getCurrentItemMedia();
            if (itemMedia != null) {
                setItemMedia(itemMedia);
            }
        }

        // The hide delay is 200 ms, or 4000 ms when the controller is fullscreen. Showing always
        // waits 1200 ms.
        int duration = 200;
        if (getMediaController() != null && getMediaController().isFullscreen()) {
            duration = 4000;
        }

        // Cancelling both makes the latest call win. For example, show then hide within 1200 ms
        // leaves only the hide, which runs after 200 ms.
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(showRunnable);
        if (visible) {
            handler.postDelayed(showRunnable, 1200);
        } else {
            handler.postDelayed(hideRunnable, duration);
        }
    }

    @Override
    public void onVideoStarting() {
    }

    /**
     * These are kept as fields so that removeCallbacks can match the exact instances that were
     * posted.
     */
    private Runnable showRunnable = () -> showControls();

    private Runnable hideRunnable = () -> hideControls();

    void showControls() {
        controlsView.showControls();
    }

    void hideControls() {
        controlsView.hideControls();
    }
}
