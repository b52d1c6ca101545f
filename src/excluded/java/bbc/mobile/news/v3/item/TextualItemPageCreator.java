/*
 * Builds the list view for a text story page in the non-inverse item theme. On the first call,
 * after loadItem, createListView assembles a MergedAdapter of an optional media row, the story
 * body, an optional related-content section, a related-topics section built from the default
 * content list, and a footer with no background. Later calls reuse the cached adapter. Unlike the
 * primary-media creators, it leaves the header time text visible and uses a single related-content
 * factory.
 */
package bbc.mobile.news.v3.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.modules.item.CopyrightFooterModule;
import bbc.mobile.news.v3.modules.item.ItemBodySTYModule;
import bbc.mobile.news.v3.modules.item.ItemHeaderModule;
import bbc.mobile.news.v3.modules.item.ItemMediaModule;
import bbc.mobile.news.v3.modules.item.RelatedTopicModule;

import java.util.List;

public class TextualItemPageCreator extends BasePageCreator
{
    private final AdUnitProvider adUnitProvider;

    public TextualItemPageCreator(ItemFragment fragment, MediaClientOwner mediaClientOwner, List<PolicyModel.DefaultContent.Content> defaultContent, AdUnitProvider adUnitProvider)
    {
        super(fragment, mediaClientOwner, defaultContent);
        this.adUnitProvider = adUnitProvider;
    }

    @Override
    protected Context createThemedContext()
    {
        return new ContextThemeWrapper(super.createThemedContext(),R.style.AppTheme_Item);
    }

    @NonNull
    @Override
    public ListView createListView()
    {
        // Must run before item is read; item must be an ItemStory or the cast throws
        // ClassCastException.
        loadItem();

        // Sections are built only on the first call; afterwards the cached adapter is only
        // reattached.
        if(adapter == null)
        {
            //Create and add the body module
            bodyModule = new ItemBodySTYModule(fragment.getActionCollection(), item.getId(), (ItemStory)item, listView, mediaClient);
            MergedAdapter.Builder builder = new MergedAdapter.Builder();

            // create and add the header module
            headerModule = new ItemHeaderModule(fragment.getActionCollection(), item);
            bodyModule.setHeaderModule(headerModule);

            // The media row is added above the body only for media-format items.
            if(InternalTypes.isMediaFormat(item.getFormat()))
            {
                final ItemMedia model = item.getFirstPrimaryMedia();
                builder.add(new ItemMediaModule(fragment.getActionCollection(), model, item, mediaClient, adUnitProvider).getAdapter());
            }

            builder.add(bodyModule.getAdapter());

            // A single related-content factory replaces the separate content, extra and
            // related-topics factories used elsewhere; a null result adds nothing.
            BBCBaseAdapter contentAdapter = createRelatedContentAdapter(item);

            if (contentAdapter != null)
            {
                builder.add(contentAdapter);
            }

            // Needs a non-null, non-empty default list; the heading string is resolved through a
            // newly created themed context.
            if (defaultContent != null && defaultContent.size()>0) {
                builder.add(new RelatedTopicModule(fragment.getActionCollection(), createThemedContext().getString(R.string.label_related_topics), defaultContent).getAdapter());
            }

            // The footer is always the last section, with the NO_BACKGROUND type.
            builder.add(new CopyrightFooterModule(fragment.getActionCollection(), CopyrightFooterModule.Type.NO_BACKGROUND, item, getFooterPolicy()).getAdapter());

            adapter = builder.build();
        }
        listView.setAdapter(adapter);
        return listView;
    }
}
