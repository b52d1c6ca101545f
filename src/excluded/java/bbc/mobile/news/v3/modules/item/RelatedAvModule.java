/*
 * Configures a related-items module for related audio and video. It gives BaseRelatedItemModule
 * the related-av row layout, the inverse item theme, a one-element item type array matching
 * getItemViewType, and its own analytics link value in place of the base one.
 */
package bbc.mobile.news.v3.modules.item;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

public class RelatedAvModule extends BaseRelatedItemModule
{
    private final Integer[] itemTypes = {1};

    public RelatedAvModule(ActionCollection actions, String header, ItemContent[] items)
    {
        super(actions, header, items);
    }


    @Override
    protected String getAnalyticsLink()
    {
        return "related-av-link";
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_related_av_itemview;
    }

    @Override
    protected Integer[] getItemTypes()
    {
        return itemTypes;
    }

    @Override
    public int getItemViewType()
    {
        return 1;
    }

    @Override
    public int getThemeId()
    {
        return R.style.AppTheme_Inverse_Item;
    }
}
