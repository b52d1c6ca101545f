/*
 * Immutable value holding the index of a video ad fragment factory. Equality compares only that
 * index, read from any VideoAdFragmentFactory through getIndex, and hashCode depends on it alone.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

abstract class $AutoValue_VideoAdFragment_VideoAdFragmentFactory extends VideoAdFragment.VideoAdFragmentFactory {

  private final int index;

  $AutoValue_VideoAdFragment_VideoAdFragmentFactory(
      int index) {
    this.index = index;
  }

  @Override
  int getIndex() {
    return index;
  }

  @Override
  public String toString() {
    return "VideoAdFragmentFactory{"
        + "index=" + index
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoAdFragment.VideoAdFragmentFactory) {
      VideoAdFragment.VideoAdFragmentFactory that = (VideoAdFragment.VideoAdFragmentFactory) o;
      return (this.index == that.getIndex());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The starting value 1 times 1000003 is XOR-ed with the index, so index 0 hashes to 1000003.
    h ^= this.index;
    return h;
  }
}
