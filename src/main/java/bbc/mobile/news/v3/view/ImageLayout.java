package bbc.mobile.news.v3.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.layout.SetActions;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

import java.util.ArrayList;

public class ImageLayout extends FrameLayout implements SetActions {
    protected BBCNewsImageView imageView;
    private TextView captionView;
    private TextView copyrightView;

    private int layoutResource;
    private ItemImage itemImage;
    private ItemContent model;
    private ItemActions actions;
    private CommonNetworkUtil networkUtil;
    private int index;

    public ImageLayout(Context context, int id, ItemContent model,
            ItemImage itemImage, CommonNetworkUtil networkUtil, int index) {
        super(context);

        this.layoutResource = id;
        this.model = model;
        this.itemImage = itemImage;
        this.networkUtil = networkUtil;
        this.index = index;

        inflateLayout();
        bindImage();
    }

    public void inflateLayout() {
        // -1 means no layout, so the child view fields stay null.
        if (layoutResource != -1) {
            inflate(getContext(), layoutResource, this);
            imageView = (BBCNewsImageView) findViewById(R.id.item_layout_image);
            captionView = (TextView) findViewById(R.id.itemview_image_caption);
            copyrightView = (TextView) findViewById(R.id.copyright_text);
        }
    }

    private void bindImage() {
        if (itemImage != null && layoutResource != -1) {
            StringBuilder contentDescription = new StringBuilder(getContext().getString(R.string.button));

            if (imageView != null) {
                imageView.setItemImage(itemImage);
            }

            String caption = itemImage.getCaption();

            if (caption != null) {
                captionView.setText(caption);
                captionView.setContentDescription(getContext().getString(R.string.caption) + " " + caption);
                captionView.setVisibility(VISIBLE);
            } else {
                captionView.setVisibility(GONE);
            }

            if(InArticleViewManager.isValidCopyright(itemImage.getCopyrightHolder())){
                copyrightView.setText(itemImage.getCopyrightHolder());
                copyrightView.setVisibility(VISIBLE);
            }

            // Tall images of the first item in portrait are scaled with CENTER_INSIDE.
            int orientation = BBCNewsApp.getInstance().getResources().getConfiguration().orientation;
            if (itemImage.getHeight() > itemImage.getWidth() && orientation == Configuration
                    .ORIENTATION_PORTRAIT && index < 1) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                imageView.resetScaleType();
            }
            imageView.setItemImage(itemImage);
            // Images 10 px tall or less get no alt-text description, no focus in touch mode and no
            // fullscreen tap.
            if ((itemImage.getAltText() != null) && itemImage.getHeight() > 10) {
                imageView.setContentDescription(getContext().getResources().getString(R.string.image) + " " +itemImage.getAltText());
            }
            if(itemImage.getHeight() > 10) {
                imageView.setFocusableInTouchMode(true);
            }
            
            // Tapping to open fullscreen is enabled only while the app's accessibility setting is
            // off.
            if (!SharedPreferencesManager.isAccessibilityEnabled() && itemImage.getHeight() > 10 ) {
                setOnClickListener(view -> onFullscreenClick(view));
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Uses the image id as the transition name. The call is skipped below Lollipop,
                // where setTransitionName does not exist.
                imageView.setTransitionName(itemImage.getId());
            }

            if (!networkUtil.isConnected() && !imageView.isCurrentImageCached()) {
                captionView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                copyrightView.setVisibility(View.GONE);
            }

            setContentDescription(contentDescription);
        }
    }

    void onFullscreenClick(View v) {
        CommonManager.get().getAnalyticsManager().sendClickAction("fullscreen-image", Echo.AnalyticsEventsHelper.emptyLabelMap());
        // Uses the actions stored by setActions.
        actions.showFullscreenImage(model, itemImage, this);
    }

    @Override
    public void addFocusables(@NonNull ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        // Appends the layout itself after whatever the superclass collected, so focus search can
        // land on the whole layout as well as on its children.
        views.add(this);
    }

    @Override
    public void setActions(ItemActions actions) {
        this.actions = actions;
    }

}
