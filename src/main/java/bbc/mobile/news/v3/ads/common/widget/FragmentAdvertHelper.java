/*
 * Fragment advert helper with only empty method bodies: setup, lifecycle calls and requests to add
 * banner or MPU adverts into a ViewGroup leave the given views unchanged.
 */
package bbc.mobile.news.v3.ads.common.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bbc.mobile.news.v3.common.ads.AdCallback;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.model.content.ItemContent;

public class FragmentAdvertHelper implements FragmentAdvertHelperInterface {

    //region Setup

    public FragmentAdvertHelper() {
    }

    /**
     * Neither inflates nor hides anything, and keeps no reference to the callback.
     */
    @Override
    public void initialiseAndHideAdverts(LayoutInflater inflater, boolean isVisibleToUser, ItemContent itemContent, AdCallback adCallback) {
    }

    //endregion

    //region Life cycle

    @Override
    public void onResume() {

    }

    @Override
    public void onSetUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroyView() {
    }

    //endregion

    //region Simple setters

    @Override
    public void addBannerAdToViewGroup(ViewGroup viewGroup) {
    }

    @Override
    public void addMpuAdToViewGroup(ViewGroup viewGroup) {

    }

    @Override
    public void setItemContent(ItemContent itemContent) {

    }

    //endregion
}
