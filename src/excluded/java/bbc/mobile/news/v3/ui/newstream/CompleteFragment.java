/*
 * Shows the completion screen of a newstream, with a background image, a count line, a full
 * progress bar and a GL animation on a transparent texture view. newInstance, or
 * CompleteFragmentFactory through it, packs the item, its ItemState and NewstreamMeta into
 * arguments, and onCreate reads them back before building the analytics delegate, so arguments
 * must be set before creation. onViewCreated borrows the progress bar from the parent
 * NewstreamItemFragment, and transformPage later slides that same bar as pages move. The texture
 * animation follows both onResume/onPause and the user-visible hint.
 */
package bbc.mobile.news.v3.ui.newstream;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.fragment.FragmentFactory;
import bbc.mobile.news.v3.ui.graphics.AtlasMeta;
import bbc.mobile.news.v3.ui.newstream.story.NewstreamProgressBar;
import bbc.mobile.news.v3.ui.opengl.GLAnimationRenderer;
import bbc.mobile.news.v3.ui.opengl.TransparentGLTextureView;

import java.util.HashMap;

public class CompleteFragment extends ListenableFragment implements ViewPager.PageTransformer, ContentQuery,
    NewstreamAnalyticsProvider {

  private static final String TAG = CompleteFragment.class.getSimpleName();
  private NewstreamItem item;
  private ItemState itemState;
  private NewstreamMeta meta;
  private NewstreamProgressBar progressBar;
  private ImageView background;
  private TransparentGLTextureView pipsTexture;
  private NewstreamAnalyticsDelegate analytics;

  public static CompleteFragment newInstance(NewstreamItem newstreamItem, ItemState itemState,
      NewstreamMeta newstreamMeta) {
    Bundle arguments = new Bundle();
    // These keys must match the ones onCreate reads back.
    arguments.putSerializable("last_newstream_item", newstreamItem);
    arguments.putSerializable("item_state", itemState);
    arguments.putSerializable("newstream_meta", newstreamMeta);
    CompleteFragment f = new CompleteFragment();
    f.setArguments(arguments);
    return f;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    // Requires arguments set by newInstance; without them getArguments returns null and this
    // throws.
    item = (NewstreamItem) arguments.getSerializable("last_newstream_item");
    itemState = (ItemState) arguments.getSerializable("item_state");
    meta = (NewstreamMeta) arguments.getSerializable("newstream_meta");
    // Built after meta is read, since the constructor takes the stream id and the overrides below
    // read meta on every call.
    analytics = new NewstreamAnalyticsDelegate(meta.getNewstreamId(), itemState, "completion-screen") {
      @Override
      public void addDefaultLabels(HashMap<String, String> defaultLabels) {

      }

      @Override
      public void addExtraLabels(HashMap<String, String> defaultLabels) {
        defaultLabels.put("page_type", "app-generated");
        // The advertising flag is sent as a string, "1" when meta allows ads and "0" otherwise.
        defaultLabels.put("b_ap_ad_enabled", meta.isAllowAdvertising() ? "1" : "0");
      }

      @Override
      public String getAnalyticsKey() {
        // Replaces the delegate's default null key with the stream's counter name.
        return meta.getCounterName();
      }
    };
  }

  @NonNull
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.newstream_complete_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    background = (ImageView) view.findViewById(R.id.item_background);
    pipsTexture = (TransparentGLTextureView) view.findViewById(R.id.pips_texture);
    // Requires a NewstreamItemFragment parent; the bar belongs to that parent, so the colour and
    // full progress set below change the parent's view.
    progressBar = getItemFragment().getProgressBar();
    TextView globeText = (TextView) view.findViewById(R.id.complete_globe_text);
    // Deferred because getWidth() is 0 until the view is laid out, and the image URL depends on
    // that width.
    view.post(this::loadBackground);
    String countText = String.valueOf(getText(R.string.newstream_x_of_x));
    // The first count is capped at 10: a total of 7 gives 7 and 7, while a total of 12 gives 10
    // and 12.
    countText = String.format(countText, Math.min(10, itemState.getTotal()), itemState.getTotal());
    globeText.setText(countText);
    progressBar.setColorResource(R.color.index_red);
    progressBar.setProgress(1.0F);
    setupRenderer();
    // Covers a visible hint that arrived before the view existed, when setUserVisibleHint returned
    // early.
    if (getUserVisibleHint()) {
      pipsTexture.resumeAnimation();
    }
  }

  void loadBackground() {
    String url = item.getImageUrl(background.getWidth());
    ImageManager.getPicasso().a(url).c().a().a(background);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The texture resumes after the fragment does and pauses before it, so it only runs while the
    // fragment is resumed.
    pipsTexture.onResume();
  }

  @Override
  public void onPause() {
    pipsTexture.onPause();
    super.onPause();
  }

  private void setupRenderer() {
    // The atlas is chosen for the current context, and each view creation gets a new renderer.
    AtlasMeta suitableAtlas = AtlasMeta.getSuitableAtlas(getContext());
    GLAnimationRenderer renderer = new GLAnimationRenderer(suitableAtlas);
    pipsTexture.setTransparentRenderer(renderer);
  }

  @Nullable
  @Override
  public NewstreamItemAnalytics getAnalytics() {
    return analytics;
  }

  @Override
  public void transformPage(View v, float position) {
    // Slides the shared bar with the page: position -1 or 0 gives 0, -0.5 or 0.5 gives half the
    // width, and 1 gives the full width.
    if (position < 0) {
      progressBar.setTranslationX(v.getWidth() * (1 + position));
    } else if (position >= 0) {
      progressBar.setTranslationX(v.getWidth() * position);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // This can be called before onViewCreated, when the texture is still null; onViewCreated then
    // applies the hint itself.
    if (pipsTexture == null) {
      return;
    }
    if (isVisibleToUser) {
      pipsTexture.resumeAnimation();
    } else {
      pipsTexture.pauseAnimation();
    }
  }

  public NewstreamItemFragment getItemFragment() {
    // Casts the parent, so any other parent type throws ClassCastException.
    return ((NewstreamItemFragment) getParentFragment());
  }

  @Override
  public boolean matchesItem(NewstreamItem newstreamItem) {
    // Compares references, so an equal but distinct item does not match.
    return item == newstreamItem;
  }

  @Override
  public boolean matchesAd(NewstreamAd newstreamAd) {
    // The completion screen holds no ad.
    return false;
  }

  /**
   * Keeps the three values; each createFragment call builds a fresh fragment from them.
   */
  public static class CompleteFragmentFactory implements FragmentFactory {

    private final NewstreamItem item;
    private final ItemState state;
    private final NewstreamMeta meta;

    public CompleteFragmentFactory(NewstreamItem newstreamItem, ItemState itemState,
        NewstreamMeta newstreamMeta) {
      item = newstreamItem;
      state = itemState;
      meta = newstreamMeta;
    }

    @Override
    public String getTitle() {
      return null;
    }

    @NonNull
    @Override
    public Fragment createFragment() {
      return CompleteFragment.newInstance(item, state, meta);
    }
  }
}
