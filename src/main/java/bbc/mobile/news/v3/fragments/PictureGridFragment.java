/*
 * Shows a grid of thumbnails for one ItemContent above its title and summary, using either the
 * content's picture-gallery images or its article images according to the content_type argument.
 * onViewCreated fills the images array that the inner BaseAdapter reads, and SquareImageView sizes
 * each cell from the grid width and the shared columns value. A tap opens the full-screen gallery
 * activity at the tapped position. The share menu uses content, and the advertising checks treat a
 * null content as not allowing ads unless vendor mode is on.
 */
package bbc.mobile.news.v3.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.PictureGalleryFullScreenActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.ui.dialog.ShareDialogBuilder;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

import java.util.ArrayList;

public class PictureGridFragment extends BaseFragment implements AdvertisingActions {

    private String parentName;
    private boolean advertisingAllowed;
    /**
     * Null until onViewCreated runs; the adapter reads it directly.
     */
    private ItemImage[] images;
    private GridView gridView;
    private LinearLayout titleContainer;
    /**
     * Read from resources in onViewCreated and used by SquareImageView.onMeasure to split the grid
     * width.
     */
    private int columns;
    private ItemContent content;

    private final BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object getItem(int position) {
            return images[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FragmentActivity activity = getActivity();
            final Object item = getItem(position);
            // A null slot becomes a spacer 1px wide and as tall as the theme's action bar;
            // getDimension falls back to 0 if the attribute is not set.
            if (item == null) {
                // Empty cell as tall as the action bar
                final TypedArray styledAttributes = activity.getTheme().obtainStyledAttributes(
                        new int[]{android.R.attr.actionBarSize});
                final int actionBarSize = (int) styledAttributes.getDimension(0, 0);
                styledAttributes.recycle();
                final View dummyView = new View(activity);
                dummyView.setLayoutParams(new AbsListView.LayoutParams(1, actionBarSize));
                return dummyView;
            }
            // Reuses convertView only when it is a square image view; a recycled spacer is ignored
            // and a new square view is created.
            final SquareImageView imageView = convertView instanceof SquareImageView ?
                    (SquareImageView) convertView : null;
            final SquareImageView imageView1;
            if (imageView == null) {
                imageView1 = new SquareImageView();
            } else {
                imageView1 = imageView;
            }
            if (item instanceof String) {
                imageView1.setImageUrl((String) item);
            } else {
                final ItemImage itemImage = (ItemImage) item;
                imageView1.setItemImage(itemImage);
                // The spoken description puts the alt text between two string resources, the image
                // label and the click-to-expand hint.
                imageView1.setContentDescription(getString(R.string.image) + " " + itemImage.getAltText() + ", " + getString(R.string.click_to_expand));
            }
            return imageView1;
        }
    };

    /**
     * Uses the keys "item", "content_type" and "parent_name", which onViewCreated reads back.
     */
    public static PictureGridFragment newInstance(final ItemContent itemContent, boolean isGallery, String parentName) {
        final PictureGridFragment frag = new PictureGridFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("item", itemContent);
        bundle.putBoolean("content_type", isGallery);
        bundle.putString("parent_name", parentName);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public String getTitle() {
        // Falls back to the back string when no parent name was given.
        return parentName != null ? parentName : getString(R.string.back);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.picture_gallery_grid_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        columns = getActivity().getResources().getInteger(R.integer.photo_grid_num_columns);

        content = (ItemContent) getArguments().getSerializable("item");
        parentName = getArguments().getString("parent_name");
        final boolean isGallery = getArguments().getBoolean("content_type");
        if (isGallery) {
            // Copies the gallery list into an array and casts each element; an element that is not
            // an ItemImage throws ClassCastException here.
            ItemImage[] galleryImageModels= new ItemImage[content.getPictureGalleryImages().size()];
            for (int i=0;i< content.getPictureGalleryImages().size(); i++){
                galleryImageModels[i] = (ItemImage) content.getPictureGalleryImages().get(i);

            }
            images = galleryImageModels;
        } else {
            images = content.getArticleImages();
        }

        TextView mTextViewTitle = (TextView) view.findViewById(R.id.title);
        TextView mTextViewSubtitle = (TextView) view.findViewById(R.id.subtitle);


        mTextViewSubtitle.setText(content.getSummary());
        titleContainer = (LinearLayout) view.findViewById(R.id.title_container);
        // The listener removes itself on the first layout, so the grid gets bottom padding equal
        // to the container height only once, and later size changes are not tracked. It runs after
        // onViewCreated returns, by which time gridView has been assigned below.
        titleContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                titleContainer.removeOnLayoutChangeListener(this);
                gridView.setPadding(0, 0, 0, titleContainer.getHeight());
            }
        });

        mTextViewTitle.setText(content.getName());

        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setAdapter(adapter);
        // isGallery is passed through so the full-screen activity opens the same set of images the
        // grid shows.
        gridView.setOnItemClickListener((parent, itemView, position, id) -> onGridItemClick(isGallery, parent, itemView, position, id));

        getActivity().setTitle(getTitle());
    }

    void onGridItemClick(boolean isGalleryAction, AdapterView parent, View itemView, int position, long id) {
        getContext().startActivity(PictureGalleryFullScreenActivity.createIntent(content, position, isGalleryAction));
        CommonManager.get().getAnalyticsManager().sendClickAction("fullscreen-image", Echo.AnalyticsEventsHelper.emptyLabelMap());
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.photo_gallery, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;
        // Only the share item is handled; any other item returns false and is left to other
        // handlers.
        switch (item.getItemId()) {
            case R.id.share:
                showShareDialog();
                handled = true;
                break;
        }
        return handled;
    }

    private void showShareDialog() {
        final ShareDialogBuilder shareDialogBuilder = ShareDialogBuilder.create(content);
        shareDialogBuilder.show(getFragmentManager());
    }

    @Override
    public boolean isAdvertisingAllowed() {
        // Vendor mode alone gives true; otherwise the flag set through setAllowAdvertising and the
        // content's own setting must both allow ads.
        return SharedPreferencesManager.isVendorModeEnabled() || (advertisingAllowed && content != null && content.getAllowAdvertising());
    }

    @Override
    public void setAllowAdvertising(boolean allowAdvertising) {
        this.advertisingAllowed = allowAdvertising;
    }

    @Override
    public void applyAdvertisingPolicy() {
        // With vendor mode off and no content loaded yet, the flag becomes false.
        setAllowAdvertising(SharedPreferencesManager.isVendorModeEnabled() || (content != null && content.getAllowAdvertising()));
    }

    /**
     * Built with the fragment's activity, so it can only be created while the fragment is
     * attached.
     */
    private class SquareImageView extends BBCNewsImageView {

        public SquareImageView() {
            super(PictureGridFragment.this.getActivity());
            setScaleType(ImageView.ScaleType.CENTER_CROP);

        }

        @Override
        protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            // Ignores the incoming measure specs and makes each cell a square, one column's share
            // of the inner grid width. For example, a 1000px grid with 20px padding on each side,
            // 3 columns and 10px spacing gives (960 - 20) / 3 = 313 by integer division, so each
            // cell is 313x313.
            int gridWidth = gridView.getMeasuredWidth()
                    - (gridView.getPaddingLeft() + gridView.getPaddingRight());

            final int imageWidth = (gridWidth - ((columns - 1) * gridView.getResources()
                    .getDimensionPixelSize(R.dimen.photo_gallery_grid_item_spacing))) / columns;

            setMeasuredDimension(imageWidth, imageWidth);
            // Runs on every measure pass, after the cell size has been set.
            resolveImageUrl();
        }

        @Override
        public void addFocusables(final ArrayList<View> views, final int direction, final int focusableMode) {
            super.addFocusables(views, direction, focusableMode);
            views.add(this);
        }
    }
}
