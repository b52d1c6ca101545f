/*
 * Builds a TeaserFragment from three values that a concrete subclass supplies; a new fragment is
 * made on every call. The subclass in this package also lets the factory itself be written to a
 * Parcel.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.support.v4.app.Fragment;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

/**
 * Creates a {@link TeaserFragment} from the newstream meta, item and item state.
 */
public abstract class TeaserFragmentFactory implements ParcelableFragmentFactory {

    @Override
    public Fragment createFragment() {
        return TeaserFragment.newInstance(getNewstreamMeta(), getNewstreamItem(), getItemState());
    }

    abstract NewstreamMeta getNewstreamMeta();

    abstract NewstreamItem getNewstreamItem();

    abstract ItemState getItemState();
}
