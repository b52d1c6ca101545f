package bbc.mobile.news.v3.fragments.mynews;

import bbc.mobile.news.v3.model.content.ItemCollection;

/**
 * Stands for the My News page where a collection is asked for, as when adverts are set up for it.
 */
public class MyNewsItemCollection extends ItemCollection {

    public MyNewsItemCollection() {
        setId("/newsapps/news/my_news");
        setType("bbc.mobile.news.collection");
    }
}
