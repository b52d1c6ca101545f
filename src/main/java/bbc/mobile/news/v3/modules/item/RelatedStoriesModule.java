/*
 * Related-stories version of BaseRelatedItemModule, supplying the row layout and view type 7 and
 * leaving list handling to the base class.
 */
package bbc.mobile.news.v3.modules.item;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

public class RelatedStoriesModule extends BaseRelatedItemModule {

    private final Integer[] viewTypes = new Integer[]{7};

    public RelatedStoriesModule(ActionCollection retailActionProvider, String title, ItemContent[] stories, Context themedInflateContext) {
        super(retailActionProvider, title, stories, themedInflateContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_related_stories_itemview;
    }

    @Override
    protected Integer[] getViewTypes() {
        return this.viewTypes;
    }

    @Override
    public int getViewType() {
        // Must match the single entry in viewTypes.
        return 7;
    }
}
