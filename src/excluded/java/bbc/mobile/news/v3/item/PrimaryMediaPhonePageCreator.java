package bbc.mobile.news.v3.item;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.modules.item.CopyrightFooterModule;
import bbc.mobile.news.v3.modules.item.ItemBodySTYModule;
import bbc.mobile.news.v3.modules.item.ItemHeaderModule;
import bbc.mobile.news.v3.modules.item.ItemMediaModule;

import java.util.List;

public class PrimaryMediaPhonePageCreator extends BasePageCreator
{
    /**
     * Handed to the ItemMediaModule that createListView builds.
     */
    private final AdUnitProvider adUnitProvider;

    /**
     * Constructor
     *
     * @param fragment      the fragment which creates the list view
     * @param mediaClient   the media client owner
     * @param defaultContent the default content
     * @param adUnitProvider the ad unit provider
     */
    public PrimaryMediaPhonePageCreator(ItemFragment fragment, MediaClientOwner mediaClient, List<PolicyModel.DefaultContent.Content> defaultContent, AdUnitProvider adUnitProvider)
    {
        super(fragment, mediaClient, defaultContent);
        this.adUnitProvider = adUnitProvider;
    }

    @Override
    protected Context createThemedContext()
    {
        // Wraps whatever context the base class supplies, so its theme's attributes still apply
        // except where the inverse item style overrides them.
        return new ContextThemeWrapper(super.createThemedContext(),R.style.AppTheme_Inverse_Item);
    }

    @Override
    @NonNull
    public ListView createListView()
    {
        // Must run first because item is read below; item must be an ItemStory or the cast throws
        // ClassCastException.
        loadItem();

        // Sections are built only once; a repeated call reuses the cached adapter, so changes to
        // item after the first build are not reflected.
        if(adapter == null)
        {
            //Create and add the body module
            bodyModule = new ItemBodySTYModule(fragment.getActionCollection(), item.getId(), (ItemStory)item, listView, mediaClient);
            MergedAdapter.Builder builder = new MergedAdapter.Builder();

            final ItemMedia model = item.getFirstPrimaryMedia();
            // create and add the header module
            headerModule = new ItemHeaderModule(fragment.getActionCollection(), item);
            // Time text is always hidden on this page; the header is not added to the builder
            // itself but is handed to the body module.
            final boolean hideTimeText =  true;
            headerModule.setHideTimeText(hideTimeText);
            bodyModule.setHeaderModule(headerModule);

            // Orientation is read only while building; because the adapter is cached, a later call
            // in the other orientation keeps the first layout choice.
            if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the header uses the timestamp layout
                headerModule.setTimestampLayout(R.layout.item_timestamp);
            }

            // The media section comes first, above the body, using the video map layout.
            final ItemMediaModule mod = new ItemMediaModule(fragment.getActionCollection(), model, item, mediaClient, adUnitProvider).setLayout(R.layout.item_video_map);
            builder.add(mod.getAdapter());
            builder.add(bodyModule.getAdapter());

            BBCBaseAdapter contentAdapter = createContentAdapter(item);

            // Each optional section is added only when its factory returns non-null, so a missing
            // section leaves no gap in the merged list.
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

            // The footer is always the last section and uses the INVERSE type, in line with this
            // page's inverse theme.
            builder.add(new CopyrightFooterModule(fragment.getActionCollection(), CopyrightFooterModule.Type.INVERSE, item, getFooterPolicy()).getAdapter());

            adapter = builder.build();
        }

        // Runs on every call, including when the cached adapter is reused.
        listView.setAdapter(adapter);

        return listView;
    }
}
