/*
 * Builds the list view for a primary-media story page on tablet, where the media is drawn into a
 * separate container beside the list rather than as a list row. createListView loads the item and
 * clears the list padding when the fragment sits inside a TopLevelPagerFragment. On the first call
 * it also assembles a MergedAdapter of the body, the optional content, extra and related-topic
 * sections, and an inverse footer. The adapter is cached in the inherited field and reattached on
 * each call. The fragment's view must already exist, because views are looked up by id.
 */
package bbc.mobile.news.v3.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.modules.item.CopyrightFooterModule;
import bbc.mobile.news.v3.modules.item.ItemBodySTYModule;
import bbc.mobile.news.v3.modules.item.ItemHeaderModule;
import bbc.mobile.news.v3.modules.item.ItemMediaModule;

import java.util.List;

public class PrimaryMediaTabletPageCreator extends BasePageCreator
{
    private final AdUnitProvider adUnitProvider;

    public PrimaryMediaTabletPageCreator(ItemFragment fragment, MediaClientOwner mediaClientOwner, List<PolicyModel.DefaultContent.Content> defaultContent,  AdUnitProvider adUnitProvider)
    {
        super(fragment, mediaClientOwner, defaultContent);
        this.adUnitProvider = adUnitProvider;
    }

    @Override
    protected int getLayoutId()
    {
        // Replaces the base layout; createListView looks up list_content, list_container and
        // primary_media_container in the fragment's view.
        return R.layout.fragment_map;
    }

    @Override
    protected Context createThemedContext()
    {
        // Uses the plain inverse style, not the inverse item style that the phone creator applies.
        return new ContextThemeWrapper(super.createThemedContext(),R.style.AppTheme_Inverse);
    }

    @NonNull
    @Override
    public ListView createListView()
    {
        loadItem();

        // Checked on every call, outside the adapter cache; fragment.getView() must be non-null
        // here or the lookup throws.
        if(fragment.getParentFragment() instanceof TopLevelPagerFragment)
        {
            // In a paged view, remove the padding around the list content.
            View listContent = fragment.getView().findViewById(R.id.list_content);
            listContent.setPadding(0,0,0,0);
        }

        if(adapter == null)
        {
            //Create and add the body module
            bodyModule = new ItemBodySTYModule(fragment.getActionCollection(), item.getId(), (ItemStory)item, listView, mediaClient);
            MergedAdapter.Builder builder = new MergedAdapter.Builder();

            // create and add the header module
            headerModule = new ItemHeaderModule(fragment.getActionCollection(), item);
            // Time text is always hidden; the header reaches the page only through the body
            // module.
            final boolean hideTimeText = true;
            headerModule.setHideTimeText(hideTimeText);
            bodyModule.setHeaderModule(headerModule);

            // Only media-format items get a media view; for other items the container is left
            // untouched.
            if(InternalTypes.isMediaFormat(item.getFormat()))
            {
                final ItemMedia model = item.getFirstPrimaryMedia();

                final BBCBaseAdapter mAdapter = new ItemMediaModule(fragment.getActionCollection(), model, item, mediaClient, adUnitProvider)
                        .getAdapter();

                // The media container is looked up inside list_container, so both ids must exist
                // in the fragment's view or this throws NullPointerException.
                ViewGroup mediaContainer = (ViewGroup) fragment.getView().findViewById(R.id.list_container).findViewById(R.id.primary_media_container);
                // Clearing first leaves exactly one media view in the container.
                mediaContainer.removeAllViews();
                // Asking for position 0 with no view to recycle makes the adapter create a fresh
                // view for its first row; only that row is shown.
                mediaContainer.addView(mAdapter.getView(0, null, mediaContainer));
            }

            // The body is the first list section, since the media sits outside the list.
            builder.add(bodyModule.getAdapter());

            BBCBaseAdapter contentAdapter = createContentAdapter(item);

            if (contentAdapter != null)
            {
                builder.add(contentAdapter);
            }

            contentAdapter = createExtraAdapter(item);
            if (contentAdapter != null)
            {
                builder.add(contentAdapter);
            }

            contentAdapter = createRelatedTopicsAdapter();
            if (contentAdapter != null)
            {
                builder.add(contentAdapter);
            }

            // The footer is always last, with the INVERSE type.
            builder.add(new CopyrightFooterModule(fragment.getActionCollection(), CopyrightFooterModule.Type.INVERSE, item, getFooterPolicy()).getAdapter());

            adapter = builder.build();
        }
        // Runs on every call, whether or not the adapter was just built.
        listView.setAdapter(adapter);
        return listView;
    }
}
