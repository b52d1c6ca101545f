/*
 * Configures a related-items module for related stories. It gives BaseRelatedItemModule the
 * related-stories row layout, the non-inverse item theme, and a one-element item type array whose
 * value matches getItemViewType.
 */
package bbc.mobile.news.v3.modules.item;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

public class ItemRelatedStoriesModule extends BaseRelatedItemModule
{
    private final Integer[] itemTypes = {7};

    public ItemRelatedStoriesModule(ActionCollection actions, String header, ItemContent[] items)
    {
        super(actions, header, items);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_related_stories_itemview;
    }

    @Override
    protected Integer[] getItemTypes()
    {
        return itemTypes;
    }

    @Override
    public int getItemViewType()
    {
        return 7;
    }

    @Override
    public int getThemeId()
    {
        return R.style.AppTheme_Item;
    }
}
