/*
 * Parcelable form of the image ad fragment factory, whose only state is the ad index.
 * writeToParcel writes that single int and CREATOR reads it back to build a new factory with the
 * same index. This lets the factory be parcelled and later create an ImageAdFragment for the same
 * ad.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ImageAdFragment_ImageAdFragmentFactory extends $AutoValue_ImageAdFragment_ImageAdFragmentFactory {

  public static final Parcelable.Creator<AutoValue_ImageAdFragment_ImageAdFragmentFactory> CREATOR
      = new Parcelable.Creator<AutoValue_ImageAdFragment_ImageAdFragmentFactory>() {
    @Override
    public AutoValue_ImageAdFragment_ImageAdFragmentFactory createFromParcel(Parcel in) {
      // Reads exactly the one int that writeToParcel writes, so the two must stay in the same
      // order if fields are added.
      return new AutoValue_ImageAdFragment_ImageAdFragmentFactory(in.readInt());
    }

    @Override
    public AutoValue_ImageAdFragment_ImageAdFragmentFactory[] newArray(int size) {
      return new AutoValue_ImageAdFragment_ImageAdFragmentFactory[size];
    }
  };

  AutoValue_ImageAdFragment_ImageAdFragmentFactory(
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
