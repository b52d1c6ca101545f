/*
 * Immutable value bundling the Newstream item, its item state and the stream's meta. All three
 * must be non-null: the constructor throws NullPointerException naming the offending argument,
 * which lets toString, equals and hashCode use every field directly. Equality is field by field
 * against any StoryFragmentFactory through its getters, so two factories built from equal inputs
 * are interchangeable.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

abstract class $AutoValue_StoryFragmentFactory extends StoryFragmentFactory {

  private final NewstreamItem newstreamItem;
  private final ItemState itemState;
  private final NewstreamMeta newstreamMeta;

  $AutoValue_StoryFragmentFactory(
      NewstreamItem newstreamItem,
      ItemState itemState,
      NewstreamMeta newstreamMeta) {
    // The check order follows the parameters: with newstreamItem and itemState both null, the
    // message reads "Null newstreamItem".
    if (newstreamItem == null) {
      throw new NullPointerException("Null newstreamItem");
    }
    this.newstreamItem = newstreamItem;
    if (itemState == null) {
      throw new NullPointerException("Null itemState");
    }
    this.itemState = itemState;
    if (newstreamMeta == null) {
      throw new NullPointerException("Null newstreamMeta");
    }
    this.newstreamMeta = newstreamMeta;
  }

  @Override
  NewstreamItem getNewstreamItem() {
    return newstreamItem;
  }

  @Override
  ItemState getItemState() {
    return itemState;
  }

  @Override
  NewstreamMeta getNewstreamMeta() {
    return newstreamMeta;
  }

  @Override
  public String toString() {
    return "StoryFragmentFactory{"
        + "newstreamItem=" + newstreamItem + ", "
        + "itemState=" + itemState + ", "
        + "newstreamMeta=" + newstreamMeta
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryFragmentFactory) {
      StoryFragmentFactory that = (StoryFragmentFactory) o;
      // All three fields must match; each comparison uses that field's own equals.
      return (this.newstreamItem.equals(that.getNewstreamItem()))
           && (this.itemState.equals(that.getItemState()))
           && (this.newstreamMeta.equals(that.getNewstreamMeta()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field's hash, in the order newstreamItem,
    // itemState, newstreamMeta. Equal factories therefore hash alike, as hash-based collections
    // require.
    int h = 1;
    h *= 1000003;
    h ^= this.newstreamItem.hashCode();
    h *= 1000003;
    h ^= this.itemState.hashCode();
    h *= 1000003;
    h ^= this.newstreamMeta.hashCode();
    return h;
  }
}
