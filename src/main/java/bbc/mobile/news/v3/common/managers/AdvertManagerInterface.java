/*
 * Contract between screens and the advertising layer. It reports which kinds of ad are enabled,
 * hands out the configuration and the ad unit id for an article, builds ad views for list adapter
 * positions, and drives interstitials and foreground registration.
 */
package bbc.mobile.news.v3.common.managers;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

public interface AdvertManagerInterface {
  View createAdViewForArticle(Context context, BaseAdapter adapter, ViewGroup parent, int position,
      int columnsPerRow, boolean isTablet, ItemContent articleItem);

  String getAdUnitId(ItemContent articleItem);

  boolean getAdsEnabled();

  AdvertConfigurationInterface getAdvertConfiguration();

  boolean getBannerAdsEnabled();

  boolean getInlineArticleAdsEnabled();

  /**
   * May return null, so callers must check it before asking for Newstream ads.
   */
  @Nullable
  NewstreamAdProvider getNewstreamAdProvider();

  boolean getVideoPreRollAdsEnabled();

  void registerAppForegrounded();

  void resetAdvertConfiguration();

  void resetInterstitialAd();

  void showInterstitial(ItemContent articleItem);
}
