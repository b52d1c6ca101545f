/*
 * Lets a row view receive the item actions the adapter passes in on every bind.
 */
package bbc.mobile.news.v3.layout;

import bbc.mobile.news.v3.actions.ItemActions;

public interface SetActions {

    void setActions(ItemActions actions);

}
