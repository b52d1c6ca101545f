package bbc.mobile.news.v3.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.model.content.ItemMedia;

/**
 * The picture of a MediaView: a TextureView whose SurfaceTexture the media service draws into.
 * The texture is kept by the service across view instances, so a view that shows the playing item
 * takes the service's texture over instead of its own. Laid out at the video's aspect ratio once
 * the size is known.
 */
public class DisplayView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private TextureView textureView;
    private MediaController mediaController;
    private ItemMedia itemMedia;
    private int videoWidth;
    private int videoHeight;

    public DisplayView(Context context) {
        this(context, null);
    }

    public DisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    public void setItemMedia(ItemMedia itemMedia) {
        this.itemMedia = itemMedia;
    }

    public boolean isSurfaceAttached() {
        return textureView != null;
    }

    public void attachSurface() {
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Drops the TextureView; a texture the service still holds lives on for the next view.
     */
    public void releaseSurface() {
        if (textureView != null) {
            removeView(textureView);
            textureView = null;
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return textureView != null ? textureView.getSurfaceTexture() : null;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (textureView != null && surfaceTexture != null) {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    public void setVideoSize(int width, int height) {
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * videoHeight / videoWidth;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A fresh texture for the item already playing goes to the player at once.
        if (mediaController != null && mediaController.isCurrent(itemMedia)
                && mediaController.getSurfaceTexture() == null) {
            mediaController.setSurfaceTexture(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * The texture the service plays into is not released with the view.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return mediaController == null || mediaController.getSurfaceTexture() != surface;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
