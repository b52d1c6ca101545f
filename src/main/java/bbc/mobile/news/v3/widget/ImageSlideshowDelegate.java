/*
 * Cycles through the images of a collection's relations, cross-fading between a visible and a
 * hidden image view. loadImage stops any running cycle and loads the next image into the hidden
 * view. When that load succeeds, startSlideshow is posted to the main thread so that about four
 * seconds separate one switch from the next. The cross-fade then runs, and if it ends without
 * being cancelled, the next image is loaded, which closes the loop. clearImage breaks the loop by
 * removing pending posts, cancelling the animator and cancelling both image requests.
 */
package bbc.mobile.news.v3.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;

import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.model.content.TrevorItem;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

import com.squareup.picasso.Callback;

import java.util.List;

class ImageSlideshowDelegate implements NewstreamImageDelegate {
    public static final String TAG = ImageSlideshowDelegate.class.getSimpleName();

    /**
     * Views are fetched through these getters on every use rather than stored, so the caller
     * decides which view plays each role; a null result makes the current step return early.
     */
    interface ImageViewGetter {
        @Nullable
        BBCNewsImageView getView();
    }

    /**
     * It is bound to the main looper, so delayed startSlideshow calls run on the UI thread, and
     * clearImage can drop all of them at once.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageViewGetter visibleImageGetter;
    private final ImageViewGetter hiddenImageGetter;
    private final ImageManager imageManager;
    private ItemCollection collection;
    /**
     * The index keeps counting across calls and is not reset by loadImage, so a new collection
     * continues from the old count modulo the new size.
     */
    private int relationIndex;
    @Nullable
    private Animator animator;
    /**
     * This is set when each cross-fade is attempted and is used to time the next one.
     */
    long lastSwitchTime;
    /**
     * This counts consecutive load failures and is reset only by a successful load.
     */
    int retryCount;

    ImageSlideshowDelegate(ImageManager imageManager, ImageViewGetter visibleImageGetter, ImageViewGetter hiddenImageGetter) {
        this.imageManager = imageManager;
        this.visibleImageGetter = visibleImageGetter;
        this.hiddenImageGetter = hiddenImageGetter;
    }

    @Override
    public void loadImage(ItemCollection collection) {
        this.collection = collection;
        // Clearing first stops a pending fade or image request for the previous collection from
        // carrying on.
        clearImage();
        showNextImage();
    }

    @Override
    public void clearImage() {
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.cancel();
        }
        if (hiddenImageGetter.getView() != null) {
            imageManager.cancelRequest(hiddenImageGetter.getView());
        }
        if (visibleImageGetter.getView() != null) {
            imageManager.cancelRequest(visibleImageGetter.getView());
        }
    }

    final void startSlideshow() {
        // The time is recorded before the null check, so the next delay is measured from this
        // attempt even if no fade runs.
        lastSwitchTime = System.currentTimeMillis();

        final BBCNewsImageView visibleImageView = visibleImageGetter.getView();
        final BBCNewsImageView hiddenImageView = hiddenImageGetter.getView();
        if (visibleImageView == null || hiddenImageView == null) {
            return;
        }
        animator = NewstreamBannerAnimationUtils.crossFade(visibleImageView, hiddenImageView);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                // The scale is reset to 1 before the scale-up starts, so each fade begins at
                // normal size whatever the previous run left behind.
                hiddenImageView.setScaleX(1f);
                hiddenImageView.setScaleY(1f);
                hiddenImageView.setVisibility(View.VISIBLE);
                NewstreamBannerAnimationUtils.scaleUp(hiddenImageView).start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener removes itself so that this animator cannot trigger the loop a
                // second time.
                animation.removeListener(this);
                visibleImageView.setVisibility(View.INVISIBLE);
                ImageSlideshowDelegate.this.animator = null;
                // Cancelling an Animator also calls onAnimationEnd, so this flag is what stops
                // clearImage's cancel from loading another image.
                if (!cancelled) {
                    cancelled = false;
                    showNextImage();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });
        animator.start();
    }

    final void showNextImage() {
        final BBCNewsImageView hiddenImageView = hiddenImageGetter.getView();
        if (hiddenImageView == null) {
            return;
        }
        hiddenImageView.setImageCallback(new Callback() {
            @Override
            public void onSuccess() {
                hiddenImageView.setImageCallback(null);
                retryCount = 0;
                // Start the next transition at the appropriate time.
                long delayTime = 4000 + (lastSwitchTime - System.currentTimeMillis());
                handler.postDelayed(ImageSlideshowDelegate.this::startSlideshow, delayTime >= 0 ? delayTime : 0);
            }

            @Override
            public void onError() {
                hiddenImageView.setImageCallback(null);
                // Failures 1 to 4 each retry, with the count going 0→1 up to 3→4; the fifth
                // failure stops the cycle. Each retry calls nextImage again, so it tries the
                // following relation rather than the same one.
                if (retryCount++ < 4) {
                    showNextImage();
                }
            }
        });

        hiddenImageView.setItemImage(nextImage());
    }

    @Nullable
    private ItemImage nextImage() {
        // This needs loadImage to have set collection first.
        final int count = collection.getRelations().size();
        final ItemImage image;
        if (count == 0) {
            image = null;
        } else {
            // For example, with count 3 and relationIndex 7, this gives index 1, and the counter
            // moves on to 8.
            final int index = relationIndex % count;
            relationIndex++;
            image = imageForIndex(index);
        }
        return image;
    }

    @Nullable
    private ItemImage imageForIndex(int relationIndex) {
        if (collection == null
                || collection.getRelations() == null || collection.getRelations().size() < relationIndex) {
            return null;
        }

        List<RelationModel> relations = collection.getRelations();
        if (relations == null) {
            return null;
        }
        RelationModel model = relations.get(relationIndex);
        if (model == null) {
            return null;
        }

        ItemImage image = null;
        final TrevorItem item = model.getContent();
        // The newstream image is preferred and the index image is the fallback; content that is
        // not ItemContent gives null.
        if (item != null && item instanceof ItemContent) {
            image = ((ItemContent) item).getNewstreamImage();

            if (image == null) {
                image = ((ItemContent) item).getIndexImage();
            }
        }
        return image;
    }
}
