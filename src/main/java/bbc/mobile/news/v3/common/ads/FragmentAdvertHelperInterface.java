/*
 * Contract for a fragment's advert helper. It is set up with the inflater, the visibility hint and
 * the content, then follows the fragment's resume, visibility, pause and view teardown. Banner and
 * MPU adverts go into view groups the caller gives.
 */
package bbc.mobile.news.v3.common.ads;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * The adverts of a fragment, driven by its life cycle.
 */
public interface FragmentAdvertHelperInterface {

    void initialiseAndHideAdverts(LayoutInflater inflater, boolean isVisibleToUser, ItemContent itemContent, AdCallback adCallback);

    void onResume();

    void onSetUserVisibleHint(boolean isVisibleToUser);

    void onPause();

    void onDestroyView();

    void addBannerAdToViewGroup(ViewGroup viewGroup);

    void addMpuAdToViewGroup(ViewGroup viewGroup);

    void setItemContent(ItemContent itemContent);
}
