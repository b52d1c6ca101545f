/*
 * Ranks searchable topics against a search term and returns the matches best first, leaving out
 * topics the default content provider already holds. searchForTopics scores each fetched topic
 * through rankTopic and drops topics that score null. TopicResult orders higher scores first,
 * which toSortedList relies on, and MatchType supplies each score.
 */
package bbc.mobile.news.v3.common.search;

import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.fetchers.ModelFetcher;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.model.app.SearchableTopic;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import java.util.List;
import java.util.regex.Pattern;

import rx.Observable;

public class FlatFileSearchService implements SearchService {

    private final ModelFetcher<SearchableTopicResults> searchFetcher;
    private final DefaultContentProvider contentProvider;

    public FlatFileSearchService(
            final ModelFetcher<SearchableTopicResults> searchFetcher,
            final DefaultContentProvider defaultContentProvider
    ) {
        this.searchFetcher = searchFetcher;
        this.contentProvider = defaultContentProvider;
    }

    @Override
    public Observable<List<SearchableTopic>> searchForTopics(final String term) {
        // rank every topic against the term, drop non-matches and topics already in the default content
        return searchFetcher.fetch()
                .switchMap(results -> Observable.from(results.getResults()))
                .map(topic -> matchTopic(term, topic))
                .filter(topicResult -> topicResult != null)
                .toSortedList()
                .flatMap(topicResults -> Observable.from(topicResults))
                .map(topicResult -> topicResult.topic)
                .filter(this::isNotInDefaultContent)
                .toList();
    }

    TopicResult matchTopic(final String term, final SearchableTopic topic) {
        return rankTopic(topic, term);
    }

    /**
     * The checks run in a fixed order, the first hit decides the match type, and null comes back
     * when none matches. The name is lowercased while the term is used as given, trimmed only for
     * the exact and plain contains checks. Alternative names are tried only when the name neither
     * equals, holds as whole words nor starts with the term, and the first alternative that starts
     * with the term returns at once.
     */
    private TopicResult rankTopic(final SearchableTopic topic, final String term) {


        TopicResult topicResult = null;

        if (topic.getName().toLowerCase().equals(term.trim())) {
            topicResult = new TopicResult(topic, MatchType.EXACT_MATCH, term);
        } else if (topic.getName().toLowerCase().matches(".*\\b" + Pattern.quote(term) + "\\b.*")) {
            topicResult = new TopicResult(topic, MatchType.CONTAINS_WHOLE_WORDS, term);
        } else if (topic.getName().toLowerCase().startsWith(term)) {
            topicResult = new TopicResult(topic, MatchType.START_WITH, term);
        } else {
            if (topic.getAlternativeNames() != null) {
                for (int i = 0; i < topic.getAlternativeNames().length; i++) {
                    String eval = topic.getAlternativeNames()[i].toLowerCase();
                    if (eval.startsWith(term)) {
                        return new TopicResult(topic, MatchType.ALTERNATIVE_NAMES, term);
                    }
                }
            }
            if (topic.getName().toLowerCase().contains(term.trim())) {
                topicResult = new TopicResult(topic, MatchType.CONTAINS, term);
            }
        }

        return topicResult;
    }

    final boolean isNotInDefaultContent(final SearchableTopic topic) {
        return !contentProvider.isInDefaultContent(topic.getId());
    }

    static class TopicResult implements Comparable {

        private final SearchableTopic topic;
        private final double rank;

        @Override
        public int compareTo(@NonNull final Object o) {
            return compareRank((TopicResult) o);
        }

        TopicResult(final SearchableTopic topic, final MatchType topicRank, final String term) {
            this.topic = topic;
            this.rank = topicRank.score(topic, term);
        }

        public int compareRank(@NonNull final TopicResult o) {
            // Higher rank sorts first: a rank of 5.0 compared with 3.18 returns -1.
            return rank == o.rank ? 0 : rank < o.rank ? 1 : -1;

        }

    }

    private enum MatchType {

        EXACT_MATCH(4), CONTAINS_WHOLE_WORDS(3), START_WITH(2), ALTERNATIVE_NAMES(1), CONTAINS(0);

        private final int rank;

        MatchType(final int rank) {
            this.rank = rank;
        }

        /**
         * Base rank plus the share of the name the term covers. Term "uk" on the 11-character name
         * "uk politics" as whole words gives 3 + 2/11 ≈ 3.18, and an exact "uk" on "uk" gives 4 +
         * 1 = 5.
         */
        public double score(final SearchableTopic topic, final String term) {
            return rank + (double) term.length() / topic.getName().length();
        }

    }

}
