/*
 * Represents the loading row of the by-time list. Its identity is a constant string hash, and
 * equals requires the exact same class, so all loading items are interchangeable.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

public class LoadingMyNewsByTimeItem extends MyNewsByTimeItem {

    @Override
    public int hashCode() {
        return "tabs".hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;

        if (this == o) {

        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            LoadingMyNewsByTimeItem that = (LoadingMyNewsByTimeItem) o;

            if (hashCode() != that.hashCode()) {
                equal = false;
            }
        }

        return equal;

    }
}
