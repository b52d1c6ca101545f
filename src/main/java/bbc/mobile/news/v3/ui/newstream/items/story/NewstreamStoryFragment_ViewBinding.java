/*
 * Binds the views of a NewstreamStoryFragment layout to the fragment's fields and later clears
 * them again. The constructor looks up each view by id inside the given source view and assigns it
 * to the matching field on the target, with the view type checked where a class is passed. Butter
 * Knife's required lookups fail at bind time if an id is absent from the layout. unbind then sets
 * the same fields to null and drops the target, so it must follow the constructor and may run only
 * once.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.smp.controls.portrait.PortraitChromeScene;
import bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney.NewstreamBottomSheetLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewstreamStoryFragment_ViewBinding<T extends NewstreamStoryFragment>
    implements Unbinder {

  /**
   * Set only between construction and unbind; a null value afterwards marks the bindings as
   * cleared, which unbind checks.
   */
  protected T target;

  @UiThread
  public NewstreamStoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRelatedContainer =
        Utils.findRequiredViewAsType(source, R.id.related_container, "field 'mRelatedContainer'", LinearLayout.class);
    target.mChromeProvider = Utils.findRequiredViewAsType(source, R.id.newstream_player_chrome,
        "field 'mChromeProvider'", PortraitChromeScene.class);
    // This field and mTintOverlay are bound as plain View, so no type is checked for them.
    target.mDetailsTextContainer =
        Utils.findRequiredView(source, R.id.newstream_layout_details_text_container, "field 'mDetailsTextContainer'");
    target.mBottomSheet =
        Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", NewstreamBottomSheetLayout.class);
    target.mTintOverlay = Utils.findRequiredView(source, R.id.newstream_tint_overlay, "field 'mTintOverlay'");
    target.mMediaInfoContainer =
        Utils.findRequiredViewAsType(source, R.id.teaser_media_info_container, "field 'mMediaInfoContainer'", FrameLayout.class);
    target.mMediaInfoInnerContainer =
        Utils.findRequiredViewAsType(source, R.id.teaser_media_info_inner_container, "field 'mMediaInfoInnerContainer'", LinearLayout.class);
    target.mMediaInfoIcon =
        Utils.findRequiredViewAsType(source, R.id.teaser_media_info_icon, "field 'mMediaInfoIcon'", ImageView.class);
    target.mCountDownView =
        Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountDownView'", CountdownView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.newstream_summary, "field 'mSummary'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelatedContainer = null;
    target.mChromeProvider = null;
    target.mDetailsTextContainer = null;
    target.mBottomSheet = null;
    target.mTintOverlay = null;
    target.mMediaInfoContainer = null;
    target.mMediaInfoInnerContainer = null;
    target.mMediaInfoIcon = null;
    target.mCountDownView = null;
    target.mSummary = null;

    // Cleared last, after the fields, so that a repeat call reaches the check above.
    this.target = null;
  }
}
