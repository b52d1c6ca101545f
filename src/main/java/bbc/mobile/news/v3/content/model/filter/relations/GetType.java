/*
 * Exposes a type string that ByType compares for equality when filtering.
 */
package bbc.mobile.news.v3.content.model.filter.relations;

public interface GetType {

    String getType();
}
