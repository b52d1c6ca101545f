package bbc.mobile.news.v3.managers.navigationitem;

import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;

import rx.Observable;

/**
 * One source of drawer data; NavigationItemManager calls load on each unit.
 */
interface NavigationUnit {
    /**
     * @return An Observable for the nav item data.
     */
    Observable<NavDrawerItemModel> load();
}
