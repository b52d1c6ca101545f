/*
 * Holds the shared state and behaviour for item page creators: the owning fragment, the current
 * content, the header and body modules, the list view and its merged adapter. Subclasses build the
 * MergedAdapter inside getListView. setContent clears that adapter so the next getListView call
 * rebuilds it from the new content. Lifecycle callbacks are forwarded to the body module whenever
 * one exists. setupListView inflates the page layout once and, on later calls, moves the same
 * inflated content view into the fragment's current container.
 */
package bbc.mobile.news.v3.item;

import android.content.Context;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.modules.item.CopyrightFooterModule;
import bbc.mobile.news.v3.modules.item.ItemBodyModule;
import bbc.mobile.news.v3.modules.item.ItemHeaderModule;
import bbc.mobile.news.v3.modules.item.RelatedStoriesModule;
import bbc.mobile.news.v3.modules.item.RelatedTopicModule;
import bbc.mobile.news.v3.view.ParallaxListView;

import java.util.List;

public abstract class BasePageCreator implements ItemPageCreator {

    private final List<PolicyModel.DefaultContent.Content> defaultContent;
    protected ItemBodyModule bodyModule;
    protected ItemHeaderModule headerModule;
    protected ListView listView;
    protected ItemFragment fragment;
    protected MergedAdapter mergedAdapter;
    protected ItemContent content;
    protected MediaClientOwner mediaClientOwner;
    protected final AdUnitProvider adUnitProvider;

    /**
     * Root of the inflated list content. It is kept so later setupListView calls can reattach it
     * instead of inflating the layout again.
     */
    private View contentView;

    public BasePageCreator(ItemFragment fragment, MediaClientOwner owner, List<PolicyModel.DefaultContent.Content> defaultContent, AdUnitProvider unitProvider) {
        this.fragment = fragment;
        this.mediaClientOwner = owner;
        this.defaultContent = defaultContent;
        this.adUnitProvider = unitProvider;
    }

    @Override
    public void setContent(ItemContent content) {
        // Clearing the adapter makes the next getListView rebuild every module for the new
        // content, while the list view itself is reused.
        this.content = content;
        this.mergedAdapter = null;
    }

    @Override
    public void setUserVisible(boolean isVisibile) {
        if(bodyModule != null) {
            bodyModule.setUserVisible(isVisibile);
        }
    }

    @Override
    public void onResume() {
        if(bodyModule != null) {
            bodyModule.resumeAds();
        }
    }

    @Override
    public void onPause() {
        if(bodyModule != null) {
            // Pausing forwards to the body module's init.
            bodyModule.init();
        }
    }

    @Override
    public void onStop() {
        if(bodyModule != null) {
            // Ads are destroyed on stop and resumed in onResume, both only when a body module
            // exists.
            bodyModule.destroyAds();
        }
    }

    /**
     * The section title comes from resources, and its rows are inflated with the themed context of
     * the current content.
     */
    protected BBCBaseAdapter createRelatedStoriesAdapter(ItemContent article) {
        BBCBaseAdapter adapter = new RelatedStoriesModule(fragment.getActionCollection(),
                fragment.getResources().getString(R.string.related_stories_title), article.getRelatedStories(), createThemedContext()).getAdapter();

        // A count of 2 or less, the header and footer alone, counts as empty and drops the
        // section. Callers must accept a null adapter.
        if (adapter.getCount() <= 2) {
            adapter = null;
        }
        return adapter;
    }

    /**
     * Media formats get the inverse item theme, and every module built with this context inherits
     * that theme. A new wrapper is created on each call.
     */
    protected Context createThemedContext() {
        Context context = fragment.getActivity();
        if (isMediaFormat()) {
            return new ContextThemeWrapper(context, R.style.AppTheme_Inverse_Item);
        } else {
            return new ContextThemeWrapper(context, R.style.AppTheme_Item);
        }

    }

    protected boolean isMediaFormat() {
        return InternalTypes.isMediaFormat(content.getFormat());
    }

    /**
     * The live page is the default-content entry whose lowercased name equals the label_live
     * string; if several entries match, the last one wins. Returns null when the article is that
     * live page or when it has no related topics.
     */
    protected BBCBaseAdapter createRelatedTopicsAdapter(ItemContent article, Context themedContext) {
        BBCBaseAdapter adapter = null;
        PolicyModel.DefaultContent.Content contentModel = null;

        for (PolicyModel.DefaultContent.Content c:defaultContent) {
            if(createThemedContext().getString(R.string.label_live).equals(c.getName().toLowerCase())){
                contentModel = c;
            }
        }

        // Related topics are not shown on the live page itself
        if(contentModel == null || !contentModel.getId().equals(article.getId())){
            List<ItemCollection> topics = article.getRelatedTopics();
            if(topics != null && topics.size() >0) {
                adapter = new RelatedTopicModule(fragment.getActionCollection(), createThemedContext().getString(R.string.label_related_topics), topics, themedContext).createAdapter();
            }
        }
        return adapter;
    }

    protected int getLayoutResId() {
        return R.layout.fragment_parallax;
    }

    /**
     * Does nothing while the fragment has no view, which leaves listView null on a first call.
     */
    protected void setupListView() {
        if(fragment.getView() != null) {
            if (listView == null) {
                ViewGroup parent = (ViewGroup) fragment.getView().findViewById(R.id.list_container);
                int parentId = parent.getId();
                // Below Lollipop the container carries android.R.id.content only while the layout
                // is inflated into it. Its own id is restored right after, so later list_container
                // lookups still find it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    parent.setId(android.R.id.content);
                }
                LayoutInflater.from(createThemedContext()).inflate(getLayoutResId(), parent);
                parent.setId(parentId);
                listView = (ListView) parent.findViewById(R.id.list_view);
                contentView = parent.findViewById(R.id.list_content);
            } else {
                // A view that still has a parent cannot be added to another group, so the cached
                // content view is detached before it is added again.
                if (contentView.getParent() != null) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }

                ViewGroup parent = (ViewGroup) fragment.getView().findViewById(R.id.list_container);
                parent.addView(contentView);
            }
            // Reapplied on every call, so a reused list view is linked to the fragment each time.
            if (listView instanceof ParallaxListView) {
                ((ParallaxListView) listView).setActionBar(fragment);
            }
        }
    }

    @Override
    public void release() {
        if(bodyModule != null) {
            bodyModule.reset();
        }
        if(headerModule!=null){
            headerModule.reset();
        }
    }

    protected CopyrightFooterModule.Type getCopyrightType(ItemContent item) {
        // Media formats get the inverse footer and other formats get no background, which matches
        // the theme chosen in createThemedContext.
        return InternalTypes.isMediaFormat(item.getFormat()) ? CopyrightFooterModule.Type.INVERSE : CopyrightFooterModule.Type.NO_BACKGROUND;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until a list view exists.
        return listView != null && listView.canScrollVertically(direction);
    }

    protected List<PolicyModel.DefaultContent.Content> getDefaultContent() {
        return defaultContent;
    }
}
