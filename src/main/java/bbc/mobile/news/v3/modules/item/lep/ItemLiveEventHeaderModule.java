/*
 * Reuses ItemHeaderModule for a live event item, passing the global ContextManager context instead
 * of a caller-supplied one, and keeps an enabled flag set through setEnabled.
 */
package bbc.mobile.news.v3.modules.item.lep;

import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.modules.item.ItemHeaderModule;

public class ItemLiveEventHeaderModule extends ItemHeaderModule {
    private boolean enabled = false;

    public ItemLiveEventHeaderModule(ActionCollection actionCollection, ItemLiveEvent item) {
        super(actionCollection, item, ContextManager.getContext());
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
