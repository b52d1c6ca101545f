/*
 * Carries a CompleteFragmentFactory's three values across a Parcel. writeToParcel writes the item,
 * the state and the meta, in that order. CREATOR reads them back in the same order and passes them
 * to the superclass constructor, which holds them for the getters.
 */
package bbc.mobile.news.v3.ui.newstream.items.complete;

import android.os.Parcel;
import android.os.Parcelable;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

final class AutoValue_CompleteFragmentFactory extends $AutoValue_CompleteFragmentFactory {

    public static final Parcelable.Creator<AutoValue_CompleteFragmentFactory> CREATOR = new Parcelable.Creator<AutoValue_CompleteFragmentFactory>() {
        @Override
        public AutoValue_CompleteFragmentFactory createFromParcel(Parcel in) {
            // The read order must match writeToParcel exactly; reordering either side would hand
            // the wrong type to the cast.
            return new AutoValue_CompleteFragmentFactory(
                (NewstreamItem) in.readParcelable(NewstreamItem.class.getClassLoader()),
                (bbc.mobile.news.v3.item.newstream.ItemState) in.readParcelable(ItemState.class.getClassLoader()),
                (NewstreamMeta) in.readParcelable(NewstreamMeta.class.getClassLoader()));
        }

        @Override
        public AutoValue_CompleteFragmentFactory[] newArray(int size) {
            return new AutoValue_CompleteFragmentFactory[size];
        }
    };

    AutoValue_CompleteFragmentFactory(
        final NewstreamItem item,
        final ItemState state,
        final NewstreamMeta meta) {
        super(item, state, meta);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getItem(), flags);
        dest.writeParcelable(getState(), flags);
        dest.writeParcelable(getMeta(), flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
