/*
 * Shows an item's pictures as a grid. onCreate builds the toolbar from a
 * ClassicNavigationViewProvider, reads the item, a gallery flag and the parent's name from the
 * intent, and on first creation places a PictureGridFragment in R.id.content. Up closes the
 * activity, and the toolbar delegate is detached on destroy.
 */
package bbc.mobile.news.v3.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.PictureGridFragment;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PictureGalleryGridActivity extends BaseActivity {

    private ToolbarDelegate toolbarDelegate;

    @BindView(R.id.container)
    FrameLayout mContainer;
    private ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();

    /**
     * Extras are stored under "item", "content_type" and "parent_name", and onCreate reads them
     * back under those same keys.
     */
    public static Intent createIntent(ItemContent item, boolean isGallery, String parent) {
        Intent intent = new Intent(BBCNewsApp.getInstance(), PictureGalleryGridActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("content_type", isGallery);
        intent.putExtra("parent_name", parent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_gallery_grid);
        ButterKnife.bind(this);

        // Creates the toolbar inside mContainer, which ButterKnife bound on the line before; the
        // delegate depends on that toolbar.
        navigationViewProvider.createView(getLayoutInflater(), mContainer, true);

        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.attach();

        ItemContent mItemContent = (ItemContent) getIntent().getSerializableExtra("item");
        // A missing flag counts as false, and the fragment receives it unchanged.
        boolean isGallery = getIntent().getBooleanExtra("content_type", false);
        String parentName = getIntent().getStringExtra("parent_name");

        // The fragment is placed only on first creation; after recreation, the fragment manager
        // brings back the grid it already had.
        if (savedInstanceState == null) {
            Fragment fragment = PictureGridFragment.newInstance(mItemContent, isGallery, parentName);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolbarDelegate.detach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean response;

        // Up finishes this activity and returns to the previous screen; any other item goes to the
        // base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                response = true;
                break;
            default:
                response = super.onOptionsItemSelected(item);
        }
        return response;
    }
}
