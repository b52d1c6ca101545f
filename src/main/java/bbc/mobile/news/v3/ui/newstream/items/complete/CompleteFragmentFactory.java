/*
 * Builds CompleteFragment instances from a last item, its state and the stream meta, and the
 * factory itself can be parcelled. A host can therefore keep the factory and recreate the fragment
 * later. create returns the parcelable subclass, which supplies the three getters.
 */
package bbc.mobile.news.v3.ui.newstream.items.complete;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

public abstract class CompleteFragmentFactory implements ParcelableFragmentFactory {

    public static CompleteFragmentFactory create(NewstreamItem item, ItemState state, NewstreamMeta meta) {
        return new AutoValue_CompleteFragmentFactory(item, state, meta);
    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return CompleteFragment.newInstance(getItem(), getState(), getMeta());
    }

    /**
     * Package-private getters, implemented by the subclass and read by createFragment and
     * writeToParcel.
     */
    abstract NewstreamItem getItem();

    abstract ItemState getState();

    abstract NewstreamMeta getMeta();
}
