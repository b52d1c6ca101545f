/*
 * Shows an item's images full screen, starting at a given position. onCreate builds the toolbar,
 * reads the item, the start position and a gallery flag from the intent, turns the item's images
 * into an array, and on first creation places a PictureGalleryFullScreenFragment in R.id.content.
 * The home button closes the activity. The toolbar delegate is detached on destroy.
 */
package bbc.mobile.news.v3.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.PictureGalleryFullScreenFragment;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PictureGalleryFullScreenActivity extends BaseActivity implements ToolbarProvider {
    private ToolbarDelegate toolbarDelegate;

    @BindView(R.id.container)
    FrameLayout mContainer;
    private ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();

    /**
     * The isGallery flag travels under the "content_type" key, and onCreate reads it back under
     * that same key.
     */
    public static Intent createIntent(ItemContent item, int initialPosition, boolean isGallery) {
        Intent intent = new Intent(BBCNewsApp.getInstance(), PictureGalleryFullScreenActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("position", initialPosition);
        intent.putExtra("content_type", isGallery);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_picture_gallery);
        ButterKnife.bind(this);

        // The toolbar view has to exist in mContainer before ToolbarDelegate is built on top of
        // it.
        navigationViewProvider.createView(getLayoutInflater(), mContainer, true);

        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.attach();

        // A missing position opens the first image, and a missing flag selects the article images.
        int position = getIntent().getIntExtra("position", 0);
        ItemContent itemContent = (ItemContent) getIntent().getSerializableExtra("item");
        boolean isGallery = getIntent().getBooleanExtra("content_type", false);
        // Computed on every creation, but used only when a new fragment is placed. A null item
        // throws a NullPointerException inside getImages.
        ItemImage[] imageModels = getImages(itemContent, isGallery);
        // Skipped on recreation, because the fragment manager restores the earlier fragment along
        // with its arguments.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, PictureGalleryFullScreenFragment.newInstance(imageModels, position)).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike ItemActivity, the toolbar is detached after the base class has torn down.
        toolbarDelegate.detach();
    }

    /**
     * Galleries copy their image list into a new array of equal length; for example, a list of 3
     * gives an array of 3 in the same order. Otherwise the array from getArticleImages is returned
     * as is.
     */
    private ItemImage[] getImages(ItemContent itemContent, boolean isGallery) {
        ItemImage[] images;
        if (isGallery) {
            images = new ItemImage[itemContent.getPictureGalleryImages().size()];
            // The list is fetched again on each check and each read, so every call must return the
            // same contents.
            for (int i = 0; i < itemContent.getPictureGalleryImages().size(); i++) {
                images[i] = itemContent.getPictureGalleryImages().get(i);
            }
        } else {
            images = itemContent.getArticleImages();
        }
        return images;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu inflates before the base class adds its own items.
        getMenuInflater().inflate(R.menu.photo_gallery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean response;

        switch (item.getItemId()) {
            // Up closes this activity instead of starting a parent, which returns to whatever
            // screen opened it.
            case android.R.id.home:
                finish();
                response = true;
                break;
            default:
                response = super.onOptionsItemSelected(item);
        }
        return response;
    }

    @Override
    public Toolbar getToolbar() {
        return navigationViewProvider.getToolbar();
    }
}
