/*
 * An immutable pair of a current index and a total. equals and hashCode both use exactly these two
 * ints, so equal states hash alike.
 */
package bbc.mobile.news.v3.item.newstream;

abstract class $AutoValue_ItemState extends ItemState {

  private final int currentIndex;
  private final int total;

  $AutoValue_ItemState(
      int currentIndex,
      int total) {
    this.currentIndex = currentIndex;
    this.total = total;
  }

  @Override
  public int getCurrentIndex() {
    return currentIndex;
  }

  @Override
  public int getTotal() {
    return total;
  }

  @Override
  public String toString() {
    return "ItemState{"
        + "currentIndex=" + currentIndex + ", "
        + "total=" + total
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so this state can equal any ItemState subclass with the same
    // index and total.
    if (o instanceof ItemState) {
      ItemState that = (ItemState) o;
      return (this.currentIndex == that.getCurrentIndex())
           && (this.total == that.getTotal());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in as multiply by 1000003, then XOR. The int overflow wraps silently,
    // which is fine for a hash.
    int h = 1;
    h *= 1000003;
    h ^= this.currentIndex;
    h *= 1000003;
    h ^= this.total;
    return h;
  }
}
