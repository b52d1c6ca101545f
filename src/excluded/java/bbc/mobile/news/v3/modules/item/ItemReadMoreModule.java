/*
 * Configures a related-items module for a read-more list. It gives the BaseRelatedItemModule it
 * extends the read-more row layout, the inverse item theme, and a single item type whose value
 * matches getItemViewType.
 */
package bbc.mobile.news.v3.modules.item;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

public class ItemReadMoreModule extends BaseRelatedItemModule
{
    private final Integer[] itemTypes = {7};

    public ItemReadMoreModule(ActionCollection actions, String header, ItemContent[] items)
    {
        super(actions, header, items);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_read_more_itemview;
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
        return R.style.AppTheme_Inverse_Item;
    }
}
