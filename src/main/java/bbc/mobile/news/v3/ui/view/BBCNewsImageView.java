/*
 * Shows a news image loaded through Picasso, sized to a fixed height-to-width ratio. It loads only
 * once it has a URL, a window, a passing visibility check, and either a network connection or a
 * cached copy of the URL. The URL is resolved lazily from an ItemImage through ImageResolver,
 * usually once the view has been measured, or it is set directly with setImageUrl. loadPending
 * stops the same request being submitted twice. Both setters clear that flag and cancel the old
 * request. Layout and draw post retryLoad, which polls visibility every 600 ms. Detaching starts
 * visibilityPoller, which drops the image once the window is gone. Every instance adds its
 * resolved widths to one static list, and persistImageSizeStats stores that list's 10th
 * percentile.
 */
package bbc.mobile.news.v3.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.images.AssetImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.provider.SyncEventService;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class BBCNewsImageView extends AppCompatImageView {

    static final String TAG = BBCNewsImageView.class.getSimpleName();
    /**
     * Shared by all instances for the life of the process. recordImageSize appends to it, and
     * get10thPercentileImageSize sorts it in place.
     */
    private static final ArrayList<Integer> imageWidths = new ArrayList<>();
    private Callback imageCallback;
    @Inject
    CommonNetworkUtil networkUtil;
    @Inject
    EndpointProvider endpointProvider;
    @Inject
    ImageManager imageManager;
    @Inject
    AssetImageIdTransformer assetImageIdTransformer;
    @Inject
    ImageResolver imageResolver;
    private ItemImage itemImage;
    private String imageUrl;
    private float densityScale;
    private final Rect screenRect = new Rect();
    private final int[] locationOnScreen = new int[2];
    /**
     * Height divided by width: 0.5625 is 9/16, so the default is a 16:9 landscape frame.
     */
    private float aspectRatio = 0.5625f;
    private boolean useModelAspect = false;
    private boolean requiresVisibilityCheck = false;
    private boolean fixedAspect = true;
    /**
     * Set once a Picasso request has been submitted, so that the repeated loadImage calls from
     * measure, layout, draw and endpoint callbacks do not resubmit it. It is cleared when the
     * image changes or the poller drops the image.
     */
    private boolean loadPending = false;
    /**
     * Checks whether a URL is already cached by SyncEventService. That lets a load go ahead while
     * offline.
     */
    private final ImageResolver.CacheWrapper cacheWrapper = new SyncEventServiceCacheWrapper();
    private ColorDrawable placeholderDrawable;
    private Transformation transformation;

    public BBCNewsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Pull in dependencies
        BBCNewsApp app = (BBCNewsApp) context
                .getApplicationContext();
        // Fills the @Inject fields before anything can reach loadImage, which needs imageManager,
        // networkUtil and the resolver.
        app.getInjector().injectBBCNewsImageView(this);

        initAttributes(context, attrs);

    }


    public BBCNewsImageView(Context context) {
        this(context, null);
        // initAttributes skips attribute parsing when attrs is null, so this constructor creates
        // the default-coloured placeholder itself.
        placeholderDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.image_placeholder));
    }

    public BBCNewsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Persists only when this session recorded more widths than the largest tally stored so far.
     * The stored bucket therefore comes from the largest sample seen.
     */
    public static void persistImageSizeStats() {
        int largest = SharedPreferencesManager.getLargestImageSizesTally("largest_image_sizes_tally");
        if (imageWidths.size() > largest) {
            int sessionBestBucket = get10thPercentileImageSize();
            SharedPreferencesManager.setImageBucketSize("background_download_image_bucket", sessionBestBucket);
            SharedPreferencesManager.setLargestImageSizesTally("largest_image_sizes_tally", imageWidths.size());
        }
    }

    /**
     * Sorts ascending and takes index size/10. For example, with 25 widths, index 2 is returned,
     * the third-smallest width.
     */
    private static int get10thPercentileImageSize() {
        int total = imageWidths.size();
        int tenthP = total / 10;
        Collections.sort(imageWidths);
        return imageWidths.get(tenthP);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // In the layout editor nothing is configured, and injected services and display queries
        // are skipped.
        if (!isInEditMode()) {
            setScaleType(ScaleType.CENTER_CROP);
            if (attrs != null) {
                TypedArray a = context.getTheme().obtainStyledAttributes(
                        attrs,
                        R.styleable.BBCNewsImageView,
                        0, 0);
                try {
                    useModelAspect = a.getBoolean(R.styleable.BBCNewsImageView_useModelAspect, false);
                    String imageRatio = a.getString(R.styleable.BBCNewsImageView_aspectRatio);
                    // A string ratio such as "16:9" takes precedence over the float
                    // aspectOverride. aspectOverride is read only when no string is given.
                    if (imageRatio != null) {
                        setAspectRatio(imageRatio);
                    } else {
                        aspectRatio = a.getFloat(R.styleable.BBCNewsImageView_aspectOverride, aspectRatio);
                    }
                    // Attribute value 1 selects the circular crop, and any other value leaves
                    // transformation null.
                    TransformationEnum transformation = TransformationEnum.fromValue(a.getInt(R.styleable.BBCNewsImageView_imageTransform, 0));
                    if (transformation.equals(TransformationEnum.CIRCLE)) {
                        this.transformation = new CircleTransform();
                    }
                    fixedAspect = a.getBoolean(R.styleable.BBCNewsImageView_fixedAspect, true);
                    int color = ContextCompat.getColor(getContext(), R.color.image_placeholder);
                    color = a.getColor(R.styleable.BBCNewsImageView_placeholderColour, color);
                    placeholderDrawable = new ColorDrawable(color);
                    requiresVisibilityCheck = a.getBoolean(R.styleable.BBCNewsImageView_requiresVisibilityCheck, false);
                } finally {
                    a.recycle();
                }
            }

            // The placeholder stays visible until Picasso replaces it.
            setImageDrawable(placeholderDrawable);

            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // isVisibleOnScreen tests the view's vertical position against this rect.
            screenRect.set(0, 0, size.x, size.y);

            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // densityScale is used only when an asset id can be transformed directly. Densities
            // other than the four listed fall through to 3.
            switch (metrics.densityDpi) {
                case 320:
                    densityScale = 2f;
                    break;
                case 240:
                    densityScale = 1.5f;
                    break;
                case 160:
                    densityScale = 1f;
                    break;
                case 120:
                    densityScale = .75f;
                    break;
                default:
                    densityScale = 3;
                    break;
            }
        }
    }

    public void setItemImage(ItemImage model) {
        // A model equal to the current one is ignored, so rebinding the same item does not cancel
        // and restart its load.
        if (model != null && !model.equals(itemImage)) {
            cancelImageRequest();
            loadPending = false;
            itemImage = model;
            // Clearing the URL forces it to be resolved again for the new model.
            imageUrl = null;
            if (getHandler() != null) {
                // Stops any detach poller, so it cannot wipe the newly requested image.
                getHandler().removeCallbacks(visibilityPoller);
            }
            loadImage();
        } else if (model == null) {
            // Clean up any existing images loads
            cancelImageRequest();
            loadPending = false;
            itemImage = null;
            imageUrl = null;
            setImageDrawable(placeholderDrawable);
        }
    }

    /**
     * An IllegalStateException from cancelling is swallowed, so resetting the view never fails on
     * it.
     */
    private void cancelImageRequest() {
        try {
            imageManager.cancelRequest(this);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Sets the URL directly. Because imageUrl is now non-null, loadImage skips resolution from
     * itemImage.
     */
    public void setImageUrl(String url) {
        cancelImageRequest();
        loadPending = false;
        imageUrl = url;
        if (getHandler() != null) {
            getHandler().removeCallbacks(visibilityPoller);
        }
        loadImage();
    }

    /**
     * Back to the scale type every image starts with.
     */
    public void resetScaleType() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void useModelAspectRatio() {
        useModelAspect = true;
    }

    /**
     * Accepts a decimal or a "w:h" pair. For "0.75", the ratio is 0.75. For "16:9", parsing fails,
     * so the string is split and the ratio is 9/16 = 0.5625.
     */
    public void setAspectRatio(String amRatio) {
        try {
            aspectRatio = Float.parseFloat(amRatio);
        } catch (NumberFormatException e) {
            String[] dimens = amRatio.split(":");
            float x = Float.parseFloat(dimens[0]);
            float y = Float.parseFloat(dimens[1]);
            aspectRatio = y / x;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With fixedAspect, height is derived from the width, and the parent's height spec is
        // ignored.
        if (fixedAspect) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, width 360 at ratio 0.5625 gives ceil(202.5) = 203.
            int height = (int) Math.ceil(width * aspectRatio);

            if (useModelAspect && itemImage != null) {
                int modelWidth = itemImage.getWidth();
                int modelHeight = itemImage.getHeight();
                // A model width of 0 leaves the configured ratio in place.
                if (modelWidth != 0) {
                    float r = (float) modelHeight / (float) modelWidth;
                    height = (int) Math.ceil(width * r);
                }
            }

            // The URL is resolved as soon as a non-zero size is known. The recorded width is the
            // smaller of the view and model widths, so a 360 px view showing a 240 px image
            // records 240.
            if (imageUrl == null && itemImage != null && width != 0 && height != 0) {
                resolveImageUrl();
                recordImageSize(Math.min(width, itemImage.getWidth() == 0 ? width
                        : itemImage.getWidth()));
            }

            // Set measurements and load image
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Runs on every measure. loadImage exits straight away when a request is already pending.
        loadImage();
    }

    protected final void resolveImageUrl() {
        imageUrl = imageResolver.getResolvedImageUrl(cacheWrapper, itemImage, this);
    }

    /**
     * Indicates whether or not the current {@link #imageUrl} has already been cached.
     *
     * @return true if cached, false if not cached or the image URL is null.
     */
    public boolean isCurrentImageCached() {
        return (imageUrl != null) ? cacheWrapper.isImageCached(imageUrl) : false;
    }

    /**
     * onLayout and onDraw give the two ways of scheduling a load: after each layout without a
     * visibility check, or after each draw with one.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!requiresVisibilityCheck && getHandler() != null) {
            getHandler().post(retryLoad);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (requiresVisibilityCheck && getHandler() != null) {
            getHandler().removeCallbacks(retryLoad);
            // Removing the pending retry before posting leaves at most one queued per draw.
            getHandler().post(retryLoad);
        }
    }

    void scheduleLoad() {
        // While the view is off screen, retryLoad re-enters this method every 600 ms. The polling
        // stops once the view is visible and loads, or once there is no handler.
        if (!isVisibleOnScreen() && getHandler() != null) {
            getHandler().postDelayed(retryLoad, 600);
        } else {
            loadImage();
        }
    }

    private void loadImage() {
        if (!isInEditMode() && !loadPending) {
            // When the asset id can be transformed, the URL is resolved without waiting for
            // measurement. The width is scaled by density, so a 320 px model width at densityScale
            // 2 records 640.
            if (imageUrl == null && itemImage != null && assetImageIdTransformer.canTransform(itemImage.getId())) {
                resolveImageUrl();
                int resolvedWidth = Math.round(densityScale * itemImage.getWidth());
                int resolvedHeight = Math.round(densityScale * itemImage.getHeight());
                recordImageSize(resolvedWidth);
            } else {

                final int width = getWidth();
                final int height = getHeight();

                // Otherwise resolution waits until the view has a laid-out size.
                if (imageUrl == null && itemImage != null && width != 0 && height != 0) {
                    resolveImageUrl();
                    int resolvedWidth = Math.min(width, itemImage.getWidth() == 0 ? width
                            : itemImage.getWidth());
                    recordImageSize(resolvedWidth);
                }
            }

            // If there is no image URL there is nothing to do
            if (imageUrl != null) {
                RequestCreator creator = imageManager.getPicasso().load(Uri.parse(imageUrl));


                if (transformation != null) {
                    creator.transform(transformation);
                }

                // Below Lollipop, requests carry the "picasso" tag.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    creator.tag("picasso");
                }

                creator.placeholder(placeholderDrawable);
                creator.error(placeholderDrawable);

                // loadPending is set only after a submit, so a load that fails these checks is
                // retried by the next measure, layout, draw or endpoint callback.
                if (getWindowToken() != null && isVisibleOnScreen() && (networkUtil.isConnected() || isCurrentImageCached())) {
                    try {
                        if (imageCallback != null) {
                            creator.into(this, imageCallback);
                        } else {
                            creator.into(this);
                        }
                    } catch (IllegalStateException ignored) {
                    }
                    loadPending = true;
                }
            }
        }
    }

    private void recordImageSize(int resolvedWidth) {
        imageWidths.add(resolvedWidth);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            // Stops a poller started by an earlier detach, so re-attaching keeps the current
            // image.
            getHandler().removeCallbacks(visibilityPoller);
            // The ICHEF endpoint check runs on the image-priority executor, and its result arrives
            // on the main thread. Only a true result triggers loadImage, and errors are only
            // logged.
            endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.ICHEF)
                    .subscribeOn(PriorityExecutorScheduler.getScheduler(Priority.IMAGES))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Boolean isAvailable) -> BBCNewsImageView.this.onEndpointAvailable(isAvailable),
                            (Throwable error) -> BBCLog.w(TAG, "Failed to get iChef endoint status.  Error was: " + error.getMessage()));
        }
    }

    void onEndpointAvailable(Boolean isAvailable) {
        if (isAvailable) {
            loadImage();
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        if (getHandler() != null) {
            // The poller checks every 400 ms whether the view is still attached, and drops the
            // image if not.
            getHandler().postDelayed(visibilityPoller, 400);
        }

        super.onStartTemporaryDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();

        if (getHandler() != null) {
            getHandler().removeCallbacks(visibilityPoller);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Uses the handler before super detaches, while it is still reachable.
        getHandler().postDelayed(visibilityPoller, 400);
        super.onDetachedFromWindow();
    }

    /**
     * Without requiresVisibilityCheck, being attached is enough. With it, the view must have a
     * size and its top or bottom edge must fall inside screenRect. The x coordinate is pinned to
     * 0, so only vertical position counts.
     */
    private boolean isVisibleOnScreen() {
        boolean isVisible = false;
        if (getWindowToken() != null) {
            isVisible = true;

            if (requiresVisibilityCheck) {
                isVisible = false;
                if (getHeight() == 0 || getWidth() == 0) {
                    return false;
                }

                getLocationOnScreen(locationOnScreen);
                if (screenRect.contains(0, locationOnScreen[1])
                        || screenRect.contains(0, locationOnScreen[1] + getHeight())) {
                    isVisible = true;
                }
            }
        }

        return isVisible;
    }

    private final Runnable retryLoad = this::scheduleLoad;

    /**
     * Reposts itself while attached. Once the window token is gone, it cancels the request,
     * restores the placeholder and clears loadPending, so a later attach loads again.
     */
    private final Runnable visibilityPoller = new Runnable() {
        @Override
        public void run() {
            if (getWindowToken() != null && getHandler() != null) {
                getHandler().postDelayed(visibilityPoller, 400);
            } else {
                cancelImageRequest();
                setImageDrawable(placeholderDrawable);
                loadPending = false;
            }
        }
    };

    /**
     * Used on the next submitted request. A request already in flight keeps the callback it was
     * given.
     */
    public void setImageCallback(final Callback imageCallback) {
        this.imageCallback = imageCallback;
    }

    public enum TransformationEnum {
        CIRCLE, NONE;

        /**
         * Only 1 maps to CIRCLE, and every other value, including 0, maps to NONE.
         */
        public static TransformationEnum fromValue(int value) {
            TransformationEnum te;
            switch (value) {
                case 1:
                    te = CIRCLE;
                    break;
                default:
                    te = NONE;
                    break;
            }
            return te;
        }

    }


    /**
     * Centre-crops to a square, then paints it through a shader into a circle. A 300x200 source
     * gives size 200, x offset 50 and y offset 0.
     */
    public static class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap can return the source itself for a full-size crop. The source is
            // recycled only when a new bitmap was made.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso includes this key in its cache key, so circular and plain versions of a URL
            // are cached separately.
            return "circle";
        }
    }

    public static class SyncEventServiceCacheWrapper implements ImageResolver.CacheWrapper {

        @Override
        public boolean isImageCached(String url) {
            // Cached means SyncEventService returned a file for the URL and that file exists on
            // disk.
            File file = SyncEventService.getCachedFile(url);
            return file != null ? file.exists() : false;
        }
    }
}
