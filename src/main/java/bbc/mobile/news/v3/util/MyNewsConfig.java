/*
 * Returns true when the provider lists the /newsapps/news/my_news path in its default content.
 */
package bbc.mobile.news.v3.util;

import bbc.mobile.news.v3.common.provider.DefaultContentProvider;

public class MyNewsConfig {

    public static boolean isMyNewsDefault(DefaultContentProvider defaultContentProvider) {
        return defaultContentProvider.isInDefaultContent("/newsapps/news/my_news");
    }

}
