/*
 * Declares an empty public class with no members.
 */
package bbc.mobile.news.v3.common.fetchers;

public class ResolverFetcherModule {
}
