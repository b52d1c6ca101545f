/*
 * Makes the teaser fragment factory parcelable, so that its three values (the meta, the item and
 * the item state) can be written to a Parcel and read back. createFromParcel rebuilds an instance
 * through the package-private constructor, which passes the values to the parent class.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.os.Parcel;
import android.os.Parcelable;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

final class AutoValue_TeaserFragmentFactory extends $AutoValue_TeaserFragmentFactory {

    public static final Parcelable.Creator<AutoValue_TeaserFragmentFactory> CREATOR = new Parcelable.Creator<AutoValue_TeaserFragmentFactory>() {
        @Override
        public AutoValue_TeaserFragmentFactory createFromParcel(Parcel in) {
            // Reads the three values in the same order that writeToParcel writes them. Changing
            // either order would give each value to the wrong constructor argument.
            return new AutoValue_TeaserFragmentFactory(
                in.readParcelable(NewstreamMeta.class.getClassLoader()), 
                in.readParcelable(NewstreamItem.class.getClassLoader()), 
                in.readParcelable(ItemState.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_TeaserFragmentFactory[] newArray(int size) {
            return new AutoValue_TeaserFragmentFactory[size];
        }
    };

    AutoValue_TeaserFragmentFactory(
            NewstreamMeta newstreamMeta,
            NewstreamItem newstreamItem, 
            ItemState itemState) {
        super(newstreamMeta, newstreamItem, itemState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getNewstreamMeta(), flags);
        dest.writeParcelable(getNewstreamItem(), flags);
        dest.writeParcelable(getItemState(), flags);
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }
}
