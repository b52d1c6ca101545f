/*
 * Holds a stream item, its state and the stream metadata in an AutoValue type made through create.
 * createFragment builds a NewstreamStoryFragment from those three values.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.google.auto.value.AutoValue;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

@AutoValue
public abstract class StoryFragmentFactory implements ParcelableFragmentFactory {

  public static StoryFragmentFactory create(
          NewstreamItem newstreamItem,
          ItemState itemState,
          NewstreamMeta newstreamMeta) {

    // AutoValue generates this subclass, which stores the three values and bases equals and
    // hashCode on them.
    return new AutoValue_StoryFragmentFactory(
            newstreamItem,
            itemState,
            newstreamMeta);
  }

  @NonNull
  @Override
  public Fragment createFragment() {
    return NewstreamStoryFragment.newInstance(getNewstreamItem(), getItemState(), getNewstreamMeta());
  }

  /**
   * Package-private accessors, implemented by the generated class.
   */
  abstract NewstreamItem getNewstreamItem();
  abstract ItemState getItemState();
  abstract NewstreamMeta getNewstreamMeta();
}
