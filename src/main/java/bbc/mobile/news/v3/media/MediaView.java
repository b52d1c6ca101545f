/*
 * Hosts one inline media item (video or audio) and mirrors the state of a shared MediaController,
 * which it reaches through a MediaClientOwner. The owner must be set first, and then the media,
 * because setItemMedia registers the item with that owner. While attached, the view registers
 * itself as a controller client and checks on every pre-draw that it is still registered and still
 * showing the controller's retained surface. Controller callbacks switch between a
 * poster/call-to-action state, a playing state (controls and progress) and an error overlay.
 * Clicks either start playback in place, open fullscreen, toggle controls or pause/stop, depending
 * on layout width and controller state.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemAudio;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;
import bbc.mobile.news.v3.util.VideoUtils;

import java.util.HashMap;

/**
 * Acts at once as a controller client (MediaClient), as the player view handed out by getView, and
 * as the listener for fullscreen requests from its controls.
 */
class MediaView extends FrameLayout implements ControlsView.OnFullscreenChanged, MediaClient, MediaPlayer {

    private static final String TAG = MediaView.class.getSimpleName();

    /**
     * Current item; null is allowed and leaves only the poster and play button configured.
     */
    protected ItemMedia media;

    private MediaClientOwner mediaClientOwner;

    /**
     * Tracks whether the view is attached and shown; reported to the controller through
     * getUserVisibleHint.
     */
    private boolean visible;

    private BBCNewsImageView posterImage;
    protected DisplayView displayView;
    private ViewStub progressStub;
    private ProgressBar progressBar;

    private ViewGroup ctaContainer;
    protected ControlsView controlsView;

    private ImageView playButton;
    private TextView guidanceText;
    private TextView timestampText;
    /**
     * Copied from setPlaying and read only when setItemMedia next rebuilds the timestamp, so
     * setPlaying should come before setItemMedia to affect the duration label.
     */
    private boolean showTimestamp = false;
    private View liveView;
    /**
     * Cleared by setEmbedded(true), after which live items show neither the live label nor a
     * duration.
     */
    private boolean showLive = true;
    private ViewGroup guidanceContainer;

    private ViewGroup errorContainer;
    private TextView errorSubtitle;
    private TextView errorBody;

    private String adUnitId;
    private String assetId;
    private String assetType;

    private ItemContent itemContent;

    /**
     * Used by XML inflation, which then calls onFinishInflate itself once the layout has been
     * inflated into this view.
     */
    public MediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.media_media_view, this);
    }

    /**
     * Inflating from code does not trigger onFinishInflate on this view, so the call is made here
     * to bind the child views and listeners.
     */
    public MediaView(Context context) {
        this(context, null, 0);
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        posterImage = (BBCNewsImageView) findViewById(R.id.media_poster);
        displayView = (DisplayView) findViewById(R.id.media_display);
        progressStub = (ViewStub) findViewById(R.id.stub_media_progress);

        ctaContainer = (ViewGroup) findViewById(R.id.media_cta);
        controlsView = (ControlsView) findViewById(R.id.media_controls);

        playButton = (ImageView) findViewById(R.id.media_play);
        guidanceText = (TextView) findViewById(R.id.media_guidance_text);
        timestampText = (TextView) findViewById(R.id.media_timestamp);
        guidanceContainer = (ViewGroup) findViewById(R.id.media_guidance);

        liveView = findViewById(R.id.media_live);
        errorContainer = (ViewGroup) findViewById(R.id.media_error);
        errorSubtitle = (TextView) findViewById(R.id.media_error_subtitle);
        errorBody = (TextView) findViewById(R.id.media_error_body);

        // A click on the view's body goes to controlsClickListener, while the play button and the
        // call-to-action area both start playback.
        setOnClickListener(controlsClickListener);
        findViewById(R.id.media_play).setOnClickListener(playClickListener);
        findViewById(R.id.media_cta).setOnClickListener(playClickListener);

        controlsView.setOnFullscreenChanged(this);

        errorContainer.setOnClickListener(errorClickListener);
    }

    /**
     * Besides storing the owner, wires the current controller into the controls and display views.
     * The controls start visible only if the controller recorded this media's client as visible,
     * which onDetachedFromWindow saves before the view leaves the window.
     */
    @Override
    public void setMediaOwner(MediaClientOwner mediaOwner) {
        this.mediaClientOwner = mediaOwner;

        MediaController mediaController = getMediaController();
        if (mediaController != null) {
            controlsView.setMediaController(mediaController);
            controlsView.setVisibility(mediaController.isClientVisible(media) ? VISIBLE : INVISIBLE);
            displayView.setMediaController(mediaController);
        }
    }

    @Override
    public void setItemMedia(ItemMedia media) {
        BBCLog.d(TAG, "setItemMedia" + (media != null ? media.getCaption() : null) + Integer.toHexString(hashCode()));
        this.media = media;
        mediaClientOwner.registerItemMedia(media);

        controlsView.setItemMedia(this.media);
        displayView.setItemMedia(this.media);

        if (this.media != null) {

            posterImage.setItemImage(media.getPosterImage());

            if (!TextUtils.isEmpty(this.media.getGuidance())) {
                guidanceText.setText(this.media.getGuidance());
                guidanceContainer.setVisibility(View.VISIBLE);
            } else {
                guidanceContainer.setVisibility(View.GONE);
            }

            // A live item hides the duration even when showTimestamp is set. For example, with
            // showLive true and isLive true, only the live label shows.
            if (this.media.isLive() && this.showLive) {
                timestampText.setVisibility(View.GONE);
                liveView.setVisibility(View.VISIBLE);
            } else {
                liveView.setVisibility(View.GONE);

                if (this.showTimestamp) {
                    long duration = this.media.getDuration();
                    // The duration is formatted as padded elapsed time and shown only when
                    // setPlaying(true) was called earlier.
                    String timestamp = BaseNewsDateUtils.formatElapsedTimePadded(duration);
                    timestampText.setText(timestamp);
                    timestampText.setVisibility(View.VISIBLE);
                } else {
                    timestampText.setVisibility(View.GONE);
                }
            }

            // Builds one description from a template filled with either the video or the audio
            // word, and applies it to both the view and the play button.
            String mediaDesc = getContext().getString(R.string.media_view_desc,
                    this.media instanceof ItemVideo ? getContext().getString(R.string.media_video) : getContext().getString(R.string.media_audio));

            setContentDescription(mediaDesc);
            playButton.setContentDescription(mediaDesc);
        } else {
            posterImage.setItemImage(null);
        }
        // Runs for null media too: a null item is not ItemAudio, so it gets the standard play
        // icon.
        if (media instanceof ItemAudio) {
            playButton.setImageResource(R.drawable.ic_playback_audio2_white_42dp);
        } else {
            playButton.setImageResource(R.drawable.ic_playback_play_white_42dp);
        }
        updateSurfaceTexture();
    }

    @Override
    public void setPlaying(boolean display) {
        if (this.timestampText != null) {
           this.timestampText.setVisibility(display ? VISIBLE : GONE);
        }
        this.showTimestamp = display;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BBCLog.d(TAG, "onAttachedToWindow");

        MediaController controller = getMediaController();
        if (controller != null) {
            BBCLog.i(TAG, "onAttachedToWindow register and invalidate");
            controller.addClient(this);
            scheduleUpdate();
        }
        visible = true;
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Not final, so a subclass can swap in its own callback before the view is attached, which is
     * when this listener gets registered.
     */
    protected ViewTreeObserver.OnPreDrawListener preDrawListener = this::handlePreDraw;

    /**
     * Runs before each frame. Re-adds this view as a client if the controller no longer holds it
     * (for example after a recycled list row), and while the controller is not idle makes sure a
     * surface is attached and showing the retained texture. Returns true so the frame is still
     * drawn.
     */
    boolean handlePreDraw() {
        MediaController controller = getMediaController();
        if (controller != null) {
            if (!controller.containsView(this)) {
                BBCLog.d(TAG, "onPreDraw re-registering media view");
                controller.addClient(this);
                scheduleUpdate();
            }
            // getMediaController() is called again rather than using controller; both read the
            // same owner.
            if (!getMediaController().isIdle()) {
                reattachSurface();
            }
        }
        return true;
    }

    /**
     * Attaches a display surface only if none is attached, then always tries to swap in the
     * controller's retained texture.
     */
    protected void reattachSurface() {
        if (!displayView.isSurfaceAttached()) {
            BBCLog.d(TAG, "reattachSurfaceIfNeeded");
            displayView.attachSurface();
        }

        updateSurfaceTexture();
    }

    /**
     * Only acts when this view's media is the controller's current item and the display has a
     * surface. If the controller kept a SurfaceTexture that differs from the one on screen, the
     * display is pointed at it, so playback continues on a new view without recreating the video
     * surface. If the item is playing, the controller is given this display view first.
     */
    void updateSurfaceTexture() {
        MediaController controller = getMediaController();
        if (isMediaControlled()
         && displayView.isSurfaceAttached()) {
            SurfaceTexture retained = controller.getSurfaceTexture();
            SurfaceTexture current = displayView.getSurfaceTexture();
            if (retained != null && retained != current) {
                if (controller.isItemPlaying()) {
                    controller.setDisplayView(displayView);
                }
                BBCLog.e(TAG, "updateSurfaceTextureIfPlaying: " + Integer.toHexString(System.identityHashCode(retained)));
                displayView.setSurfaceTexture(retained);
            }
        }
    }

    /**
     * True only when an owner, a controller, and a match between the controller's current item and
     * this media all exist.
     */
    private boolean isMediaControlled() {
        MediaController controller = getMediaController();
        return controller != null && controller.isCurrent(media);
    }

    private boolean isFullscreenActive() {
        MediaController controller = getMediaController();
        return controller != null && controller.getMediaState() != null && controller.getMediaState().isError();
    }

    /**
     * Temporary detach (for example when a list moves the view) marks it hidden without
     * unregistering from the controller; onFinishTemporaryDetach reverses this.
     */
    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        BBCLog.d(TAG, "onStartTemporaryDetach");
        visible = false;
        scheduleUpdate();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        BBCLog.d(TAG, "onFinishTemporaryDetach");
        visible = true;
        scheduleUpdate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BBCLog.d(TAG, "onDetachedFromWindow");
        MediaController controller = getMediaController();
        if (controller != null) {
            controller.removeClient(this);
            controller.setClientVisible(this, controlsView.getVisibility() == VISIBLE);
            scheduleUpdate();
        }
        visible = false;
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE, including INVISIBLE, counts as not visible.
        visible = visibility == VISIBLE;
        scheduleUpdate();
    }

    /**
     * Despite its name, only asks the controller to refresh its controls; it is the body of
     * updateRunnable.
     */
    void stopController() {
        MediaController controller = getMediaController();
        if (controller != null) {
            controller.updateControls();
        }
    }

    private final Runnable updateRunnable = this::stopController;

    /**
     * While attached, the refresh is posted to the UI thread's queue so it runs after the current
     * callback finishes. With no handler (not attached) it runs at once.
     */
    private void scheduleUpdate() {
        if (getHandler() != null) {
            getHandler().post(updateRunnable);
        } else {
            updateRunnable.run();
        }
    }

    /**
     * Null whenever no owner has been set, so every caller checks for null.
     */
    protected MediaController getMediaController() {
        return mediaClientOwner != null ? mediaClientOwner.getMediaController() : null;
    }

    @Override
    public MediaClientOwner getMediaClientOwner() {
        return mediaClientOwner;
    }


    @Override
    public boolean getUserVisibleHint() {
        return visible;
    }

    @Override
    public ItemMedia getItemMedia() {
        return this.media;
    }

    @Override
    public void onControllerUpdated(MediaController controller) {
        if (controller.isCurrent(media)) {
            ctaContainer.setVisibility(View.GONE);
            updateSurfaceTexture();
            onMediaStateChanged(controller, controller.getMediaState());
        } else {
            setProgressBarVisibility(View.GONE);
            posterImage.setVisibility(View.VISIBLE);
            ctaContainer.setVisibility(View.VISIBLE);
            controlsView.setVisibility(View.INVISIBLE);
            errorContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMediaStateChanged(MediaController controller, MediaState mediaState) {
        if (media != null
                && mediaState != null
                && media.equals(mediaState.getItemMedia())
                && !mediaState.isFinished()) {
            if (posterImage.getVisibility() == View.VISIBLE
                    && mediaState.isPlaying()
                    && media instanceof ItemVideo) {
                // hide the poster while a video is playing
                posterImage.setVisibility(View.INVISIBLE);
            }

            // Error state: the poster comes back behind the error overlay, whose two text lines
            // show the state's content URL and content id. Tapping the overlay releases the media.
            if (mediaState.isError()) {
                posterImage.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.VISIBLE);
                errorSubtitle.setText(mediaState.getContentUrl());
                errorBody.setText(mediaState.getContentId());
                ctaContainer.setVisibility(View.INVISIBLE);
                setProgressBarVisibility(View.GONE);
                controlsView.hideControls();
            } else {
                errorContainer.setVisibility(View.GONE);

                displayView.setVideoSize(mediaState.getVideoWidth(), mediaState.getVideoHeight());

                // Read as (not buffering and not preparing) or not a video, so the spinner shows
                // only for a video that is buffering or preparing. A buffering audio item gives
                // INVISIBLE, and a preparing video gives VISIBLE.
                setProgressBarVisibility(!mediaState.isBuffering()
                                        && !mediaState.isPreparing()
                                        || !(mediaState.getItemMedia() instanceof ItemVideo) ? View.INVISIBLE : View.VISIBLE);

                if (ctaContainer.getVisibility() == View.VISIBLE) {
                    ctaContainer.setVisibility(View.INVISIBLE);
                }

                controlsView.updateState(mediaState);
                // Audio has no picture, so its controls stay shown rather than toggling on tap.
                if (this.media instanceof ItemAudio) {
                    controlsView.showControls();
                }
                updateSurfaceTexture();
            }
        } else {
            posterImage.setVisibility(View.VISIBLE);
            ctaContainer.setVisibility(View.VISIBLE);
            setProgressBarVisibility(View.GONE);
            controlsView.hideControls();
            if (media != null && mediaState != null && media.equals(mediaState.getItemMedia())) {
                this.onVideoStarting();
            }
        }
    }

    /**
     * The progress bar lives in a ViewStub and is inflated on first use. A ViewStub can be
     * inflated only once, so the result is cached in progressBar, and it is inflated even when the
     * request is GONE.
     */
    private void setProgressBarVisibility(int visibility) {
        if (progressBar == null) {
            progressBar = (ProgressBar) progressStub.inflate();
        }
        if (visibility != progressBar.getVisibility()) {
            progressBar.setVisibility(visibility);
        }
    }

    /**
     * Acts only for a video that is the controller's current item. When it is not playing, a tap
     * toggles the controls; when it is buffering, the tap stops it; when it is playing, the tap
     * pauses it. Logging reads getItemMedia(), so the media must be set before a click arrives.
     */
    private final View.OnClickListener controlsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BBCLog.d(TAG, "toggle controls: " + getItemMedia().getId());
            MediaController mediaController = getMediaController();
            if (mediaController != null
                    && mediaController.isCurrent(media)
                    && isVideoItem()
                    && !isFullscreenActive()) {
                if (!mediaController.isItemPlaying()) {
                    controlsView.toggleControls();
                } else if(mediaController.isBuffering()) {
                    mediaController.stop(mediaController.getCurrentItemMedia());
                } else {
                    mediaController.pause(mediaController.getCurrentItemMedia());
                }
            }
        }
    };

    /**
     * If inline playback is allowed, starts playback only when this media is not already current
     * or its last run has finished, logging a play-button analytics event first. A second tap on
     * an item that is already current does nothing beyond showing audio controls. When inline
     * playback is not allowed, it opens fullscreen instead.
     */
    private final View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MediaController mediaController = getMediaController();
            if (mediaController != null) {
                if(isPlaybackSupported()) {
                    if(!mediaController.isCurrent(media)
                            || (mediaController.getMediaState() != null && mediaController.getMediaState().isFinished())){

                        HashMap<String, String> labels = new HashMap<>();

                        if(media != null) {
                            // A null media skips the media_type label, so the event is sent with
                            // no labels.
                            labels.put("media_type", media instanceof ItemVideo ? "video" : "audio");
                        }

                        CommonManager.get().getAnalyticsManager().sendClickAction("play-button", labels);

                        mediaController.play(
                                media,
                                displayView,
                                adUnitId,
                                assetId,
                                assetType,
                                itemContent
                        );
                    }
                    if(media instanceof ItemAudio) {
                        controlsView.showControls();
                    }
                } else {
                    mediaController.launchFullscreen(
                            media,
                            itemContent
                    );
                }
            }
        }
    };

    /**
     * Lets code trigger the same path as a tap on the play button; the view itself is passed as
     * the click source.
     */
    public void clickPlay() {
        playClickListener.onClick(this);
    }

    /**
     * Inline playback is allowed on a wide layout for this SDK level, inside the fullscreen
     * subclass, or for any audio item. A video on a narrow layout in the normal view therefore
     * goes to fullscreen.
     */
    private boolean isPlaybackSupported() {
        return VideoUtils.isWideLayout(getResources(), Build.VERSION.SDK_INT)
                || this instanceof MediaViewFS
                || media instanceof ItemAudio
                ;
    }

    private final View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BBCLog.d(TAG, "error click: " + getItemMedia().getId());
            MediaController mediaController = getMediaController();
            if (mediaController != null) {
                mediaController.release(media);
            }
        }
    };

    /**
     * Only releases the display surface; it is also called when this media's state is finished.
     */
    @Override
    public void onVideoStarting() {
        displayView.releaseSurface();
    }

    private boolean isVideoItem() {
        return this.media instanceof ItemVideo;
    }

    @Override
    public void onFullscreenRequested(ItemMedia itemMedia) {
        MediaController mediaController = getMediaController();
        if(mediaController != null  && mediaController.isCurrent(media)) {
            displayView.releaseSurface();
            mediaController.launchFullscreen(
                    media,
                    itemContent
            );
        }
    }

    @Override
    public void onMinimiseRequested(ItemMedia itemMedia) {

    }

    @Override
    public boolean isPlaying() {
        return displayView != null && displayView.getSurfaceTexture() != null;
    }

    @Override
    public boolean isReady() {
        MediaController controller = getMediaController();
        return controller != null && !controller.isIdle();
    }

    @Override
    public void setEmbedded(boolean embedded) {
        // Media inside an article body shows no live label.
        showLive = !embedded;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The fullscreen subclass returns false, which sends the media container through normal
     * FrameLayout measuring.
     */
    protected boolean shouldMeasureContainer() {
        return true;
    }

    @Override
    protected void measureChildWithMargins(@NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (child.getId() == R.id.media_container
                && shouldMeasureContainer()) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                    getPaddingLeft()
                            + getPaddingRight()
                            + lp.leftMargin
                            + lp.rightMargin
                            + widthUsed,
                    lp.width);

            int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                    getPaddingTop()
                            + getPaddingBottom()
                            + lp.topMargin
                            + lp.bottomMargin
                            + heightUsed,
                    LayoutParams.WRAP_CONTENT);

            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(childHeightMeasureSpec), MeasureSpec.UNSPECIFIED);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }
    }

    @Override
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    @Override
    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    @Override
    public void setItemContent(ItemContent itemContent) {
        this.itemContent = itemContent;
    }
}
