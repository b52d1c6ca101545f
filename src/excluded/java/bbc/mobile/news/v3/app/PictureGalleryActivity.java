/*
 * Shows a picture gallery fragment in the window's content area, built from an intent made by one
 * of the two static factories. createImagesIntent packs an image array and a start index, and
 * createRelationsIntent packs one content item and a push flag. Both set the mime type and a
 * GALLERY_FROM_RELATIONS flag, and showGalleryFromIntent reads that flag to choose how to build
 * the fragment. onCreate and onNewIntent both send their intent through showGalleryFromIntent, and
 * each sets fromPush first because the relations branch passes it on. While the gallery grid is
 * hidden, back presses go to the fragment and the home button is consumed.
 */
package bbc.mobile.news.v3.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.fragments.PictureGalleryGridFragment;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.util.UpdateActionBarTitle;

import java.util.Arrays;

/**
 * This contains only PictureGalleryGridFragments.
 */
public class PictureGalleryActivity extends BaseActionBarActivity implements UpdateActionBarTitle{

  /**
   * Read from the "from_push" extra, which only createRelationsIntent sets, so intents built for
   * image arrays read false; it must be assigned before showGalleryFromIntent runs.
   */
  private boolean fromPush;

  /**
   * Use this method to return an intent for the picture gallery
   *
   * @param title           passed through
   * @param assets          used by collection to populate its view + data
   * @param pagerIndex      index in the pager
   * @param referenceItemId the parent item
   */
  public static Intent createImagesIntent(String title, ItemImage[] assets, int pagerIndex, ItemContent referenceItemId) {
    // The extra keys here must match the keys read in showGalleryFromIntent, and the mime type
    // must match exactly or nothing is shown.
    Intent intent = new Intent(BBCNewsApp.getInstance(), PictureGalleryActivity.class);
    intent.putExtra("mimeType", "bbc.mobile.news.photogallery");
    intent.putExtra("title", title);
    intent.putExtra("assets", assets);
    intent.putExtra("pager_index", pagerIndex);
    intent.putExtra("item", referenceItemId);
    // False sends showGalleryFromIntent down the assets branch, which reads "assets",
    // "pager_index" and "item".
    intent.putExtra("GALLERY_FROM_RELATIONS", false);
    return intent;
  }

  /**
   * Use this method to return an intent for the picture gallery
   * Note: At first, the picture gallery will be shown as a grid
   *
   * @param title  passed through
   * @param item   used by collection to populate its view + data
   * @param fromPushNotification whether the gallery was opened from a push
   */
  public static Intent createRelationsIntent(String title, ItemContent item, boolean fromPushNotification) {
    Intent intent = new Intent(BBCNewsApp.getInstance(), PictureGalleryActivity.class);
    intent.putExtra("mimeType", "bbc.mobile.news.photogallery");
    intent.putExtra("title", title);
    intent.putExtra("item", item);
    intent.putExtra("from_push", fromPushNotification);
    // True sends showGalleryFromIntent down the relations branch, so this intent needs no assets
    // or pager index.
    intent.putExtra("GALLERY_FROM_RELATIONS", true);
    return intent;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent makes later getIntent calls see this one and not the intent the
    // activity was first started with.
    setIntent(intent);
    fromPush = intent.getBooleanExtra("from_push", false);
    showGalleryFromIntent(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Window layout flags are applied before any fragment is added to the content container.
    unsubscribeFromEvents();

    fromPush = getIntent().getBooleanExtra("from_push", false);

    // After recreation the fragment manager restores the previous fragment; building one again
    // here would replace it with a fresh fragment.
    if (savedInstanceState == null) {
      showGalleryFromIntent(getIntent());
    }
    BBCNewsApp.getInstance().onLowMemory();
  }

  private void showGalleryFromIntent(Intent intent) {
    String mimetype = intent.getStringExtra("mimeType");
    // Any other mime type, including a missing one, leaves the container unchanged.
    if ("bbc.mobile.news.photogallery".equals(mimetype)) {
      BaseFragment frag = null;
      String title = intent.getExtras().getString("title");
      // getBoolean returns false when the flag is absent, so an intent without it takes the assets
      // path.
      if (intent.getExtras().getBoolean("GALLERY_FROM_RELATIONS")) {
        ItemContent item = (ItemContent) intent.getExtras().getSerializable("item");
        frag = PictureGalleryGridFragment.newFromContent(title, item, fromPush);
      } else {
        Object[] obj = (Object[]) intent.getExtras().getSerializable("assets");
        // Null when the "assets" extra is absent.
        if (obj == null) {
          // no assets, nothing to show
          return;
        }
        // The extra comes back as Object[] and is copied into a typed array; copyOf throws
        // ArrayStoreException if any element is not an ItemImage.
        ItemImage[] assets = Arrays.copyOf(obj, obj.length, ItemImage[].class);
        // Defaults to 0, the first image, when "pager_index" was not set.
        int pos = intent.getExtras().getInt("pager_index");

        ItemContent item = (ItemContent) intent.getExtras().getSerializable
            ("item");

        frag = PictureGalleryGridFragment.newWithAssets(title, assets, pos, item);
      }
      // The enter transition stays postponed until supportStartPostponedEnterTransition is called.
      supportPostponeEnterTransition();

      // replace rather than add, so a gallery opened through onNewIntent takes the place of the
      // current one.
      getSupportFragmentManager()
          .beginTransaction()
          .replace(android.R.id.content, frag)
          .commit();
    }
  }

  /**
   * On API 19 and 20 the status bar is made translucent; from API 21 the layout extends under the
   * system bars with stable insets; below 19 nothing changes.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  private void unsubscribeFromEvents() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      Window w = getWindow();
      w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager
          .LayoutParams.FLAG_TRANSLUCENT_STATUS);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window w = getWindow();
      w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
  }

  @Override
  public void subscribeToEvents() {
    // Takes the title from whichever fragment sits in the content container, so it relies on a
    // gallery fragment having been committed there.
    BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(android.R
        .id.content);
    setTitle(fragment.getTitle());
  }

  @Override
  public void onBackPressed() {
    Fragment frag = getSupportFragmentManager().findFragmentById(android.R.id.content);
    // When the grid is hidden, the fragment handles back itself; otherwise the default behaviour
    // runs, which finishes the activity if nothing else consumes it.
    if (frag != null && frag instanceof PictureGalleryGridFragment
        && !((PictureGalleryGridFragment) frag).isGalleryGridVisible()) {
      ((PictureGalleryGridFragment) frag).navigateBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int i = item.getItemId();
    if (i == android.R.id.home) {
      // upper left arrow: consumed while the gallery grid is not visible
      BaseFragment frag = (BaseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
      // A pager is looked through to its current page, so a hidden grid inside a pager also
      // swallows the home button.
      if (frag instanceof GenericItemPager) {
        BaseFragment pglFrag = ((GenericItemPager) frag).getCurrentFragment();
        if (pglFrag instanceof PictureGalleryGridFragment && !((PictureGalleryGridFragment) pglFrag)
            .isGalleryGridVisible()) {
          // Returning true consumes the event so the superclass never sees this home press.
          return true;
        }
      }

      if (frag instanceof PictureGalleryGridFragment && !((PictureGalleryGridFragment) frag)
          .isGalleryGridVisible()) {
        return true;
      }
    }
    // all other cases
    return super.onOptionsItemSelected(item);
  }
}
