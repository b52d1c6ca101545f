/*
 * Immutable value holding a Newstream item, its state and its meta. The constructor throws
 * NullPointerException for the first null argument it finds, so equals and hashCode call each
 * field without null checks. Equality accepts any CompleteFragmentFactory and reads the other side
 * through its getters.
 */
package bbc.mobile.news.v3.ui.newstream.items.complete;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

abstract class $AutoValue_CompleteFragmentFactory extends CompleteFragmentFactory {

  private final NewstreamItem item;
  private final ItemState state;
  private final NewstreamMeta meta;

  $AutoValue_CompleteFragmentFactory(
      NewstreamItem item,
      ItemState state,
      NewstreamMeta meta) {
    // Checks run in parameter order, so when several arguments are null the message names item.
    if (item == null) {
      throw new NullPointerException("Null item");
    }
    this.item = item;
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
    if (meta == null) {
      throw new NullPointerException("Null meta");
    }
    this.meta = meta;
  }

  @Override
  NewstreamItem getItem() {
    return item;
  }

  @Override
  ItemState getState() {
    return state;
  }

  @Override
  NewstreamMeta getMeta() {
    return meta;
  }

  @Override
  public String toString() {
    return "CompleteFragmentFactory{"
        + "item=" + item + ", "
        + "state=" + state + ", "
        + "meta=" + meta
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CompleteFragmentFactory) {
      CompleteFragmentFactory that = (CompleteFragmentFactory) o;
      return (this.item.equals(that.getItem()))
           && (this.state.equals(that.getState()))
           && (this.meta.equals(that.getMeta()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are combined in declaration order, multiplying by 1000003 and then XOR-ing each
    // field's hash. Reordering the fields would change every hash value, though not equality.
    int h = 1;
    h *= 1000003;
    h ^= this.item.hashCode();
    h *= 1000003;
    h ^= this.state.hashCode();
    h *= 1000003;
    h ^= this.meta.hashCode();
    return h;
  }
}
