/*
 * Immutable value holding the index of an image ad fragment factory. Two factories are equal, and
 * hash alike, exactly when their indices match, whatever concrete ImageAdFragmentFactory subclass
 * the other one is.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

abstract class $AutoValue_ImageAdFragment_ImageAdFragmentFactory extends ImageAdFragment.ImageAdFragmentFactory {

  private final int index;

  $AutoValue_ImageAdFragment_ImageAdFragmentFactory(
      int index) {
    this.index = index;
  }

  @Override
  int getIndex() {
    return index;
  }

  @Override
  public String toString() {
    return "ImageAdFragmentFactory{"
        + "index=" + index
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageAdFragment.ImageAdFragmentFactory) {
      ImageAdFragment.ImageAdFragmentFactory that = (ImageAdFragment.ImageAdFragmentFactory) o;
      return (this.index == that.getIndex());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With one int field the hash is 1000003 XOR index; for example, index 2 gives 1000001.
    h ^= this.index;
    return h;
  }
}
