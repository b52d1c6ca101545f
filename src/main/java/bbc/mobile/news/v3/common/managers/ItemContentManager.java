package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.managers.itemcontent.ItemMetadata;
import bbc.mobile.news.v3.model.content.ItemContent;

import rx.Observable;

public interface ItemContentManager {
  /**
   * Interface constant, so it is implicitly public, static and final.
   */
  Priority DEFAULT_PRIORITY = Priority.USER_NETWORK;

  /**
   * Get item content.
   *
   * @param itemMetadata metadata of the item to get
   * @return Observable to generate an item content.
   */
  Observable<ItemContent> getItem(ItemMetadata itemMetadata);

  /**
   * Older callback form; new callers should use the Observable getItem(ItemMetadata) instead.
   */
  @Deprecated
  void getItem(TaskResult<ItemContent> itemContentTaskResult, String itemId);
}
