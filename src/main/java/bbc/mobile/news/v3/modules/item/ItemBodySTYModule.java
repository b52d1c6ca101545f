/*
 * Adds no behaviour of its own to ItemBodyModule; the story model is typed as ItemStory, and all
 * six constructor arguments, including the themed context, go unchanged to the parent constructor.
 */
package bbc.mobile.news.v3.modules.item;

import android.content.Context;
import android.view.View;

import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.content.ItemStory;

/**
 * Same as {@link ItemBodyModule}, used for story items.
 */
public class ItemBodySTYModule extends ItemBodyModule
{
    public ItemBodySTYModule(ActionCollection actions, String refID, ItemStory model, View uiHost, MediaClientOwner mediaOwner, Context themedContext)
    {
        super(actions, refID, model, uiHost, mediaOwner, themedContext);
    }
}
