package bbc.mobile.news.v3.item;

import android.support.annotation.NonNull;
import android.widget.ListView;

import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.modules.item.CopyrightFooterModule;
import bbc.mobile.news.v3.modules.item.ItemBodyModule;
import bbc.mobile.news.v3.modules.item.ItemHeaderModule;

import java.util.List;

public class PageCreator extends BasePageCreator {

    public PageCreator(ItemFragment fragment, MediaClientOwner owner, List<PolicyModel.DefaultContent.Content> defaultContent, AdUnitProvider provider) {
        super(fragment, owner, defaultContent, provider);
    }

    @Override
    @NonNull
    public ListView getListView() {
        setupListView();

        if (mergedAdapter == null) {
            // The content is cast to ItemStory, so any other content type throws
            // ClassCastException at this point.
            bodyModule = new ItemBodyModule(fragment.getActionCollection(), content.getId(), (ItemStory) content, listView, mediaClientOwner, createThemedContext());
            MergedAdapter.Builder builder = new MergedAdapter.Builder();
            headerModule = new ItemHeaderModule(fragment.getActionCollection(), content, createThemedContext());
            // The header module is handed to the body module and is not added to the builder as an
            // adapter of its own.
            bodyModule.setHeaderModule(headerModule);
            builder.addAdapter(bodyModule.getAdapter());
            BBCBaseAdapter relatedStoriesAdapter = createRelatedStoriesAdapter(content);
            // Related stories with no rows beyond their header and footer come back null and are
            // skipped.
            if (relatedStoriesAdapter != null) {
                builder.addAdapter(relatedStoriesAdapter);
            }

            BBCBaseAdapter relatedTopics = createRelatedTopicsAdapter(content, createThemedContext());
            if( relatedTopics != null) {
                builder.addAdapter(relatedTopics);
            }

            // The footer style follows the content format, as set by getCopyrightType.
            builder.addAdapter(new CopyrightFooterModule(fragment.getActionCollection(), getCopyrightType(content), content, getDefaultContent()).getAdapter());

            mergedAdapter = builder.build();
        }

        listView.setAdapter(mergedAdapter);
        return listView;
    }
}
