/*
 * Parcelable form of the video ad fragment factory, whose only state is the ad index.
 * writeToParcel writes that single int and CREATOR reads it back to build a new factory with the
 * same index. This lets the factory be parcelled and later create a VideoAdFragment for the same
 * ad.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_VideoAdFragment_VideoAdFragmentFactory extends $AutoValue_VideoAdFragment_VideoAdFragmentFactory {

  public static final Parcelable.Creator<AutoValue_VideoAdFragment_VideoAdFragmentFactory> CREATOR
      = new Parcelable.Creator<AutoValue_VideoAdFragment_VideoAdFragmentFactory>() {
    @Override
    public AutoValue_VideoAdFragment_VideoAdFragmentFactory createFromParcel(Parcel in) {
      // Reads exactly the one int that writeToParcel writes, so the two must stay in the same
      // order if fields are added.
      return new AutoValue_VideoAdFragment_VideoAdFragmentFactory(in.readInt());
    }

    @Override
    public AutoValue_VideoAdFragment_VideoAdFragmentFactory[] newArray(int size) {
      return new AutoValue_VideoAdFragment_VideoAdFragmentFactory[size];
    }
  };

  AutoValue_VideoAdFragment_VideoAdFragmentFactory(
      final int index) {
    super(index);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getIndex());
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel holds only an int and no file descriptors.
    return 0;
  }
}
