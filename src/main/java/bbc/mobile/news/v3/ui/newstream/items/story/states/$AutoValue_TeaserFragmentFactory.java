/*
 * Immutable value holding the stream meta, the Newstream item and its state, in that order (meta
 * comes first here, unlike in the story and complete factories). The constructor rejects any null
 * argument with a NullPointerException naming it, so the remaining methods use the fields
 * unchecked. Equality holds against any TeaserFragmentFactory whose three getters return equal
 * values.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

abstract class $AutoValue_TeaserFragmentFactory extends TeaserFragmentFactory {

  private final NewstreamMeta newstreamMeta;
  private final NewstreamItem newstreamItem;
  private final ItemState itemState;

  $AutoValue_TeaserFragmentFactory(
      NewstreamMeta newstreamMeta,
      NewstreamItem newstreamItem,
      ItemState itemState) {
    // Meta is checked first, so a call with every argument null reports "Null newstreamMeta".
    if (newstreamMeta == null) {
      throw new NullPointerException("Null newstreamMeta");
    }
    this.newstreamMeta = newstreamMeta;
    if (newstreamItem == null) {
      throw new NullPointerException("Null newstreamItem");
    }
    this.newstreamItem = newstreamItem;
    if (itemState == null) {
      throw new NullPointerException("Null itemState");
    }
    this.itemState = itemState;
  }

  @Override
  NewstreamMeta getNewstreamMeta() {
    return newstreamMeta;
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
  public String toString() {
    return "TeaserFragmentFactory{"
        + "newstreamMeta=" + newstreamMeta + ", "
        + "newstreamItem=" + newstreamItem + ", "
        + "itemState=" + itemState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TeaserFragmentFactory) {
      TeaserFragmentFactory that = (TeaserFragmentFactory) o;
      // Comparison is short-circuit in field order; the first unequal field ends it.
      return (this.newstreamMeta.equals(that.getNewstreamMeta()))
           && (this.newstreamItem.equals(that.getNewstreamItem()))
           && (this.itemState.equals(that.getItemState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1 and, for each field in declaration order, multiplies by 1000003 and then XORs
    // in its hash. The result depends on that order but is consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= this.newstreamMeta.hashCode();
    h *= 1000003;
    h ^= this.newstreamItem.hashCode();
    h *= 1000003;
    h ^= this.itemState.hashCode();
    return h;
  }
}
