package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

import java.io.Serializable;

/**
 * Adapter item used in the by time screen.
 */
public abstract class MyNewsByTimeItem implements Serializable {

}
