/*
 * Carries a StoryFragmentFactory's item, state and meta across a Parcel. writeToParcel writes them
 * through getNewstreamItem, getItemState and getNewstreamMeta, in that order. CREATOR reads the
 * three values back in the same order and hands them to the superclass constructor, which stores
 * them for those getters.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.os.Parcel;
import android.os.Parcelable;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

final class AutoValue_StoryFragmentFactory extends $AutoValue_StoryFragmentFactory {

    public static final Parcelable.Creator<AutoValue_StoryFragmentFactory> CREATOR = new Parcelable.Creator<AutoValue_StoryFragmentFactory>() {
        @Override
        public AutoValue_StoryFragmentFactory createFromParcel(Parcel in) {
            // The read order must match the write order below; swapping either side would cast the
            // wrong object.
            return new AutoValue_StoryFragmentFactory(
                (NewstreamItem) in.readParcelable(NewstreamItem.class.getClassLoader()),
                (bbc.mobile.news.v3.item.newstream.ItemState) in.readParcelable(ItemState.class.getClassLoader()),
                (NewstreamMeta) in.readParcelable(NewstreamMeta.class.getClassLoader()));
        }

        @Override
        public AutoValue_StoryFragmentFactory[] newArray(int size) {
            return new AutoValue_StoryFragmentFactory[size];
        }
    };

    AutoValue_StoryFragmentFactory(
        final NewstreamItem item,
        final ItemState state,
        final NewstreamMeta meta) {
        super(item, state, meta);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getNewstreamItem(), flags);
        dest.writeParcelable(getItemState(), flags);
        dest.writeParcelable(getNewstreamMeta(), flags);
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel needs special content flags, so this is zero.
        return 0;
    }
}
