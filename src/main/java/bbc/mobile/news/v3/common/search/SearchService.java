/*
 * Contract for looking up topics that match a search term, emitted as one list.
 */
package bbc.mobile.news.v3.common.search;

import bbc.mobile.news.v3.model.app.SearchableTopic;

import java.util.List;

import rx.Observable;

public interface SearchService {

	Observable<List<SearchableTopic>> searchForTopics(String term);

}
