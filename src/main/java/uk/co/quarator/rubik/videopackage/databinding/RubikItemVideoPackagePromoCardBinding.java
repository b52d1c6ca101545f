/*
 * Gives typed access to the views of the video package promo card layout: count, info, subtitle
 * and title text views, two image views, and a frame layout. Instances come from inflate, which
 * inflates the layout and passes its root to bind, or from bind called directly on a root that
 * already exists. bind resolves seven required children by ID in a fixed order and throws on the
 * first one missing, so a binding is never built with a null field. getRoot returns the
 * ConstraintLayout that was passed to bind.
 */
package uk.co.quarator.rubik.videopackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.videopackage.R;

/**
 * A ViewBinding for the `rubik_item_video_package_promo_card` layout.
 **/
public final class RubikItemVideoPackagePromoCardBinding implements ViewBinding {
    /**
     * This is the root view as passed to bind, cast to ConstraintLayout; getRoot returns this
     * field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView videoPackageCount;

    @NonNull
    public final ImageView videoPackageImage;

    @NonNull
    public final ImageView videoPackageImage2;

    @NonNull
    public final FrameLayout videoPackageImageFrame;

    @NonNull
    public final TextView videoPackageInfo;

    @NonNull
    public final TextView videoPackageSubtitle;

    @NonNull
    public final TextView videoPackageTitle;

    public RubikItemVideoPackagePromoCardBinding(@NonNull ConstraintLayout rootLayout,
                                                 @NonNull TextView videoPackageCount,
                                                 @NonNull ImageView videoPackageImage,
                                                 @NonNull ImageView videoPackageImage2,
                                                 @NonNull FrameLayout videoPackageImageFrame,
                                                 @NonNull TextView videoPackageInfo,
                                                 @NonNull TextView videoPackageSubtitle,
                                                 @NonNull TextView videoPackageTitle) {
        this.rootLayout = rootLayout;
        this.videoPackageCount = videoPackageCount;
        this.videoPackageImage = videoPackageImage;
        this.videoPackageImage2 = videoPackageImage2;
        this.videoPackageImageFrame = videoPackageImageFrame;
        this.videoPackageInfo = videoPackageInfo;
        this.videoPackageSubtitle = videoPackageSubtitle;
        this.videoPackageTitle = videoPackageTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RubikItemVideoPackagePromoCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is not attached and receives no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RubikItemVideoPackagePromoCardBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, 
                                                                boolean attachToParent) {
        // Attach is always false here so the inflater returns the card's own root, not the parent;
        // the parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.rubik_item_video_package_promo_card, parent, false);
        // Attaching after inflation keeps the return value the card root; parent must be non-null
        // when attachToParent is true, because addView is called on it directly.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RubikItemVideoPackagePromoCardBinding bind(@NonNull View rootView) {
        // A single variable is reused across lookups, so each exception message reports the ID
        // that was actually being searched for.
        int id;
        
        // Lookups run in this fixed order; if several views are missing, only the first missing
        // one in this order is reported.
        id = R.id.video_package_count;
        TextView videoPackageCount = ViewBindings.findChildViewById(rootView, id);
        if (videoPackageCount == null) {
            // Throws instead of returning a partial binding; getResourceName turns the numeric ID
            // into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.video_package_image;
        ImageView videoPackageImage = ViewBindings.findChildViewById(rootView, id);
        if (videoPackageImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.video_package_image2;
        ImageView videoPackageImage2 = ViewBindings.findChildViewById(rootView, id);
        if (videoPackageImage2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.video_package_image_frame;
        FrameLayout videoPackageImageFrame = ViewBindings.findChildViewById(rootView, id);
        if (videoPackageImageFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.video_package_info;
        TextView videoPackageInfo = ViewBindings.findChildViewById(rootView, id);
        if (videoPackageInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.video_package_subtitle;
        TextView videoPackageSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (videoPackageSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.video_package_title;
        TextView videoPackageTitle = ViewBindings.findChildViewById(rootView, id);
        if (videoPackageTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // All seven children have been found by this point, but the root must still be a
        // ConstraintLayout or the cast throws ClassCastException.
        return new RubikItemVideoPackagePromoCardBinding((ConstraintLayout) rootView, videoPackageCount,
                videoPackageImage, videoPackageImage2, videoPackageImageFrame, videoPackageInfo,
                videoPackageSubtitle, videoPackageTitle);
    }
}
