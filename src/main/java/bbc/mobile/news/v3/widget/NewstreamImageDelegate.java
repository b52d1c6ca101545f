/*
 * Contract for loading a collection's image into a view and clearing it.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.model.content.ItemCollection;

interface NewstreamImageDelegate {

    void loadImage(ItemCollection collection);

    void clearImage();
}
