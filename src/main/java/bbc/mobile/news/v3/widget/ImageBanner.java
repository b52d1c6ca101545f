/*
 * A frame that shows a bundled drawable described by a string map and can open a collection when
 * clicked. setLayoutResId inflates the layout once and finds the image and container children.
 * bindViewData then reads the keys imageName, clickUrl, altText, resetNav and hMargins from the
 * map. It applies the image, the touch foreground, the content description, and either card or
 * flat styling. A layout must be inflated before bindViewData, because the child views are only
 * found after inflation.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.layout.SetViewData;

import java.util.Map;

public class ImageBanner extends FrameLayout implements View.OnClickListener, SetViewData {

 private ImageView imageView;
 private FrameLayout container;
 /**
  * -1 means no layout has been inflated yet.
  */
 private int layoutResId = -1;
 private String clickUrl;
 private boolean resetNav;

 public ImageBanner(Context context) {
  super(context);
 }

 @Override
 protected void onFinishInflate() {
  super.onFinishInflate();
  imageView = (ImageView) findViewById(R.id.image_banner);
  container = (FrameLayout) findViewById(R.id.container);
 }

 @Override
 public void setLayoutResId(int layoutResId) {
  // The first id is accepted and repeating that id does nothing, while a different id throws. For
  // example, A inflates, then A again is ignored, then B throws.
  if (this.layoutResId == -1 || this.layoutResId == layoutResId) {
   if (this.layoutResId == -1) {
    this.layoutResId = layoutResId;
    inflate(getContext(), layoutResId, this);
    // Inflating into this view does not call this view's own onFinishInflate, so it is called here
    // to find the new children.
    onFinishInflate();
   }
  } else {
   throw new RuntimeException("LayoutResId already set!");
  }
 }

 public int getLayoutResId() {
  return layoutResId;
 }

 @Override
 public void bindViewData(Object data, String contentId) {

  // The data must be a Map whose values for the keys read below are Strings; anything else fails
  // with a ClassCastException.
  Map<String, Object> config = (Map<String, Object>) data;

  String imageName = (String) config.get("imageName");
  clickUrl = (String) config.get("clickUrl");
  if (hasClickUrl()) {
   // Touch feedback comes from the theme's selectableItemBackground and is shown only when there
   // is a click target; the TypedArray is recycled after the drawable is read.
   final TypedArray typedArray = getContext().getTheme()
                                             .obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
   container.setForeground(typedArray.getDrawable(0));
   typedArray.recycle();
  } else {
   container.setForeground(null);
  }
  String altText = (String) config.get("altText");
  setContentDescription(altText);

  String resetNavString = (String) config.get("resetNav");
  String hMarginsString = (String) config.get("hMargins");

  // The comparison starts from the literal, so a missing key gives false and does not throw.
  resetNav = "true".equalsIgnoreCase(resetNavString);
  boolean hMargins = "true".equalsIgnoreCase(hMarginsString);

  // getIdentifier returns 0 when no drawable in this package has that name.
  int drawableId = getContext().getResources()
                               .getIdentifier(imageName, "drawable", getContext().getPackageName());

  imageView.setImageResource(drawableId);

  int margin = 0;
  int bottomMargin = 0;
  // With hMargins true, the banner gets a card background, side and bottom margins, and an extra
  // bottom margin on the image. Otherwise it gets a flat white background with no padding and all
  // margins at zero.
  if (hMargins) {
   margin = getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
   bottomMargin = getResources().getDimensionPixelSize(R.dimen.view_card_background_padding_bottom);
   container.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_card_background));
  } else {
   container.setBackgroundColor(getResources().getColor(android.R.color.white));
   container.setPadding(0, 0, 0, 0);
  }
  ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
  // The top margin is always 0, and the bottom margin reuses the side margin.
  params.setMargins(margin, 0, margin, margin);
  container.setLayoutParams(params);

  params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
  params.setMargins(0, 0, 0, bottomMargin);
  imageView.setLayoutParams(params);
 }

 private boolean hasClickUrl() {
  // A URL made only of whitespace, such as "  ", counts as no URL, so it gets no touch foreground
  // and clicks do nothing.
  return clickUrl != null && clickUrl.trim().length() > 0;
 }

 @Override
 public void onClick(final View view) {
  if (hasClickUrl()) {
   getContext().startActivity(CollectionActivity.createIntent(clickUrl, null, Navigation.ReferralSource.NONE));
  }
 }
}
