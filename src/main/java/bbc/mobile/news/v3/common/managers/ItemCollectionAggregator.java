/*
 * Turns a stream of item id requests into one sorted list of the items those ids point to. Each
 * request is fetched on the IO scheduler through the shared ItemFetcher with fixed cache
 * lifetimes. A fetched ItemCollection is expanded into its items, and each item is wrapped with
 * its request. The merged responses are de-duplicated by content and sorted by last-updated time.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ItemCollectionAggregator implements ItemCollectionManager {
  /**
   * Shared by every fetch: fresh lifetime of 5 minutes and stale lifetime of 10 minutes.
   */
  private static final FetchOptions fetchOptions = new FetchOptions.Builder()
      .setStaleLifetimeMs(10L, TimeUnit.MINUTES)
      .setFreshLifetimeMs(5L, TimeUnit.MINUTES)
      .createFetchOptions();
  private final ItemFetcher<ItemContent> itemFetcher;

  public ItemCollectionAggregator(ItemFetcher<ItemContent> itemFetcher) {
    this.itemFetcher = itemFetcher;
  }

  @Override public Observable<List<Response>> orderedByTimeAscending(
      Observable<Request> requestSource) {
    return requestSource
        .flatMap(this::fetchResponses)
        .distinct(response -> response.getContent())
        .toSortedList(new Func2<Response, Response, Integer>() {
          @Override public Integer call(Response r1, Response r2) {
            // r2 is compared to r1, so larger lastUpdated values sort first; for example, items
            // updated at 200 and 100 come out as [200, 100]. The list is emitted only after
            // requestSource completes.
            return Long.valueOf(r2.getContent().getLastUpdated()).compareTo(r1.getContent().getLastUpdated());
          }
        });
  }

  Observable<Response> fetchResponses(Request r) {
    return itemFetcher.fetch(r.getId(), fetchOptions)
            .onErrorResumeNext(Observable.empty())
            // a collection is expanded into its items, anything else yields nothing
            .switchMap(item -> item instanceof ItemCollection ? ((ItemCollection) item).getItems() : Observable.empty())
            .map(content -> (Response) new ResponseImpl(r, content))
            .subscribeOn(Schedulers.io());
  }

  /**
   * Immutable pairing of an item with the request that produced it.
   */
  private static class ResponseImpl implements Response {
    private final Request request;
    private final ItemContent content;

    public ResponseImpl (Request request, ItemContent content) {
      this.request = request;
      this.content = content;
    }

    @Override
    public ItemContent getContent() {
      return content;
    }

    @Override
    public Request getRequest() {
      return request;
    }
  }
}
