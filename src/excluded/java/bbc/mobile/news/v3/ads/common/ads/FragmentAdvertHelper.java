/*
 * Fulfils the FragmentAdvertHelperInterface contract without showing anything. Every initialise,
 * add and setter method ignores its arguments, and both ad getters return null. Callers that go
 * through this class get no advert views, so any code that uses getBannerAd or getMpuAd has to
 * handle null.
 */
package bbc.mobile.news.v3.ads.common.ads;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bbc.mobile.news.v3.ads.common.widget.AdContainerView;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.layout.AdCallback;
import bbc.mobile.news.v3.model.content.ItemContent;

public class FragmentAdvertHelper implements FragmentAdvertHelperInterface {
    @Override
    public void initialiseAndHideAdverts(LayoutInflater layoutInflater, boolean isVisibleToUser, ItemContent item, AdCallback callback) {

    }

    @Override
    public void initialiseAdverts(LayoutInflater layoutInflater, boolean isVisibleToUser, ItemContent itemContent) {

    }

    /**
     * Always returns null, so callers that add the result to a layout must check it first.
     */
    public AdContainerView getBannerAd() {
        return null;
    }

    public AdContainerView getMpuAd() {
        return null;
    }

    @Override
    public void addBannerAdToViewGroup(ViewGroup viewGroup) {

    }

    @Override
    public void addMpuAdToViewGroup(ViewGroup parent) {

    }

    @Override
    public void setItemContent(ItemContent itemContent) {

    }

    @Override
    public void setAdCallback(AdCallback adCallback) {

    }

    @Override
    public void onSetUserVisibleHint(boolean visible) {

    }
}
