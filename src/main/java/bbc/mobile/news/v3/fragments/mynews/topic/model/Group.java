/*
 * A diffable block of items, used for each topic as well as for ads and the footer, that can
 * release what it holds.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import bbc.mobile.news.v3.ui.adapters.common.diff.Diffable;

import java.util.List;

public interface Group extends Diffable{

    List<Diffable> getItems();

    void release();

}
