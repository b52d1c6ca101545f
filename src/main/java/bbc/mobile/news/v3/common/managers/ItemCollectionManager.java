/*
 * Contract for turning a stream of item requests into one list of responses, each response pairing
 * content with its request.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.List;

import rx.Observable;

public interface ItemCollectionManager {
  interface Request {
    String getId();
  }

  interface Response {
    ItemContent getContent();

    Request getRequest();
  }

  Observable<List<Response>> orderedByTimeAscending(Observable<Request> requestSource);
}
