package bbc.mobile.news.v3.item;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.modules.item.CopyrightFooterModule;
import bbc.mobile.news.v3.modules.item.ItemMediaModule;
import bbc.mobile.news.v3.modules.item.lep.ItemCommentaryModule;
import bbc.mobile.news.v3.modules.item.lep.ItemKeyPointsModule;
import bbc.mobile.news.v3.modules.item.lep.ItemLiveEventHeaderModule;
import bbc.mobile.news.v3.modules.item.lep.ItemLiveEventReportersModule;

import java.util.List;

public class LiveEventPageCreator extends BasePageCreator {

    private ItemCommentaryModule commentaryModule;
    private final AdUnitProvider adUnitProvider;

    public LiveEventPageCreator(ItemFragment fragment, MediaClientOwner owner, List<PolicyModel.DefaultContent.Content> defaultContent, AdUnitProvider unitProvider) {
        super(fragment, owner, defaultContent, unitProvider);
        this.adUnitProvider = unitProvider;
    }


    @Override
    @NonNull
    public ListView getListView() {
        // setupListView uses the overridden layout id and themed context, and both read content
        // through isSplitPane, so setContent must have been called first.
        setupListView();
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (isSplitPane()) {
            ViewGroup lepSidebar = (ViewGroup) fragment.getView().findViewById(R.id.lep_sidebar);
            // Clearing the sidebar first stops repeated calls from stacking extra containers.
            lepSidebar.removeAllViews();
            Context themedContext = new ContextThemeWrapper(createThemedContext(), R.style.AppTheme_Inverse_LepWithSidebar);
            ViewGroup mediaContainer = new FrameLayout(themedContext);
            ViewGroup headerContainer = new FrameLayout(themedContext);
            // An index of -1 appends, so the media container sits above the header container.
            lepSidebar.addView(mediaContainer, -1);
            lepSidebar.addView(headerContainer, -1);
            // Modules are built only once per content; later calls reuse the existing adapter.
            if (mergedAdapter == null) {
                MergedAdapter.Builder builder = new MergedAdapter.Builder();

                headerModule = new ItemLiveEventHeaderModule(fragment.getActionCollection(), (ItemLiveEvent) content);
                builder.addAdapter(headerModule.getAdapter());

                builder.addAdapter(new ItemKeyPointsModule(fragment.getActionCollection(), fragment.getString(R.string.key_points), (ItemLiveEvent) content).createAdapter());

                builder.addAdapter(new ItemLiveEventReportersModule(fragment.getActionCollection(), "", (ItemLiveEvent) content).createAdapter());

                // The commentary module is given the list view along with the fragment and the
                // media client owner.
                commentaryModule = new ItemCommentaryModule(fragment.getActionCollection(), fragment.getString(R.string.commentary_title),
                        fragment, (ItemLiveEvent) content, listView, mediaClientOwner);
                builder.addAdapter(commentaryModule.createAdapter());

                builder.addAdapter(new CopyrightFooterModule(fragment.getActionCollection(), CopyrightFooterModule.Type.NO_BACKGROUND, content, getDefaultContent()).getAdapter());

                mergedAdapter = builder.build();
            }
            // The sidebar video is rebuilt on every call, outside the adapter check, because the
            // sidebar was just emptied. Only row 0 of the media adapter is shown.
            if (content.getFirstPrimaryLiveEventVideo() != null) {
                ItemVideo media = content.getFirstPrimaryLiveEventVideo();
                BBCBaseAdapter adap = new ItemMediaModule(fragment.getActionCollection(), media, content, mediaClientOwner, adUnitProvider).withTheme(R.style.AppTheme_Inverse).createAdapter();
                mediaContainer.addView(adap.getView(0, null, mediaContainer));
            }

        } else {
            if (mergedAdapter == null) {
                MergedAdapter.Builder builder = new MergedAdapter.Builder();

                headerModule = new ItemLiveEventHeaderModule(fragment.getActionCollection(), (ItemLiveEvent) content);

                // In single-column mode the video becomes the first list row, using the live event
                // video layout. When there is no video the header module is enabled instead.
                if (content.getFirstPrimaryLiveEventVideo() != null) {
                    ItemVideo media = content.getFirstPrimaryLiveEventVideo();
                    BBCBaseAdapter adap = new ItemMediaModule(fragment.getActionCollection(), media, content, mediaClientOwner, adUnitProvider).withLayout(R.layout.item_video_lep).withTheme(R.style.AppTheme_Inverse).createAdapter();
                    builder.addAdapter(adap);
                } else {
                    ((ItemLiveEventHeaderModule) headerModule).setEnabled(true);
                }
                builder.addAdapter(headerModule.getAdapter());
                builder.addAdapter(new ItemKeyPointsModule(fragment.getActionCollection(), fragment.getString(R.string.key_points), (ItemLiveEvent) content).createAdapter());

                builder.addAdapter(new ItemLiveEventReportersModule(fragment.getActionCollection(), "", (ItemLiveEvent) content).createAdapter());

                commentaryModule = new ItemCommentaryModule(fragment.getActionCollection(), fragment.getString(R.string.commentary_title),
                        fragment, (ItemLiveEvent) content, listView, mediaClientOwner);
                builder.addAdapter(commentaryModule.createAdapter());

                builder.addAdapter(new CopyrightFooterModule(fragment.getActionCollection(), CopyrightFooterModule.Type.NO_BACKGROUND, content, getDefaultContent()).getAdapter());

                mergedAdapter = builder.build();
            }
        }
        listView.setAdapter(mergedAdapter);
        return listView;
    }

    /**
     * Commentary is polled only while the page is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (commentaryModule != null) {
            commentaryModule.startPolling();
        }
    }

    @Override
    public void onPause() {
        // After the base call, the commentary module's init runs.
        super.onPause();
        if (commentaryModule != null) {
            commentaryModule.init();
        }
    }

    /**
     * The base release is not called. Only the commentary cache is cleared and the header module
     * is reset.
     */
    @Override
    public void release() {
        if (commentaryModule != null) {
            commentaryModule.clearCache();
        }

        if(headerModule != null){
            headerModule.reset();
        }
    }

    @Override
    protected int getLayoutResId() {
        return isSplitPane() ? R.layout.fragment_item_lep_splitpane : R.layout.fragment_item_lep;
    }

    @Override
    protected Context createThemedContext() {
        // In split-pane mode the sidebar theme is layered on top of the item theme chosen by the
        // base class.
        return isSplitPane() ? new ContextThemeWrapper(super.createThemedContext(), R.style.AppTheme_LepWithSidebar) : super.createThemedContext();
    }

    /**
     * All three conditions must hold: the is_tablet resource is true, the content has a primary
     * live event video, and the orientation is landscape. For example, a tablet in portrait gets
     * false and the single-column layout.
     */
    private boolean isSplitPane() {
        return fragment.getActivity().getResources().getBoolean(R.bool.is_tablet) && content.getFirstPrimaryLiveEventVideo() != null &&
                fragment.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
