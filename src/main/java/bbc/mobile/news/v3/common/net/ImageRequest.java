/*
 * Fluent builder for image loads. The centerCrop, fit, placeholder and error calls only record
 * options. Each load overload then hands its source to the ImageManager's Picasso and copies the
 * recorded options onto that request. The request is wrapped in an ImageTarget, which decides
 * where the image goes.
 */
package bbc.mobile.news.v3.common.net;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.squareup.picasso.RequestCreator;

/**
 * API for retrieving images.
 */
public final class ImageRequest {

    private final ImageManager imageManager;
    private boolean centerCrop;
    private boolean fit;
    /**
     * Boxed so that null means the option was never set; applyOptions skips null values.
     */
    private Integer placeholderResId;
    private Integer errorResId;
    private Drawable errorDrawable;

    private ImageRequest(ImageManager imageManager) {
        this.imageManager = imageManager;
    }

    public static ImageRequest with(ImageManager imageManager) {
        return new ImageRequest(imageManager);
    }

    /**
     * Indicates if we should center crop the image or not.
     */
    public ImageRequest centerCrop() {
        centerCrop = true;
        return this;
    }

    public ImageRequest fit() {
        fit = true;
        return this;
    }

    public ImageRequest placeholder(int placeholder) {
        placeholderResId = placeholder;
        return this;
    }

    /**
     * The two error setters exclude each other: each clears the other field, so only the last
     * error call takes effect.
     */
    public ImageRequest error(int error) {
        errorResId = error;
        errorDrawable = null;
        return this;
    }

    public ImageRequest error(Drawable error) {
        errorDrawable = error;
        errorResId = null;
        return this;
    }

    /**
     * Picasso starts no work until a method on the returned ImageTarget is called.
     */
    @CheckResult
    public ImageTarget load(String imageId, int widthInPixels) {
        // The transformer turns the id and target width into the URL that Picasso actually loads.
        String url = imageManager.imageIdTransformer.transform(imageId, widthInPixels);
        RequestCreator r = imageManager.picasso.load(url);
        return applyOptions(r);
    }

    @CheckResult
    public ImageTarget load(String path) {
        RequestCreator r = imageManager.picasso.load(path);
        return applyOptions(r);
    }

    @CheckResult
    public ImageTarget load(int resourceId) {
        RequestCreator r = imageManager.picasso.load(resourceId);
        return applyOptions(r);
    }

    @CheckResult
    public ImageTarget load(Uri uri) {
        RequestCreator r = imageManager.picasso.load(uri);
        return applyOptions(r);
    }

    /**
     * One builder can serve several loads; each load reads the same recorded options.
     */
    @NonNull
    private ImageTarget applyOptions(RequestCreator r) {
        if (centerCrop) {
            r.centerCrop();
        }

        if (fit) {
            r.fit();
        }

        if (placeholderResId != null) {
            r.placeholder(placeholderResId);
        }

        if (errorResId != null) {
            r.error(errorResId);
        }

        // At most one of errorResId and errorDrawable is non-null, so only one error call reaches
        // Picasso.
        if (errorDrawable != null) {
            r.error(errorDrawable);
        }

        return new ImageTarget(r);
    }
}
