/*
 * Placeholder row for an empty by-time list. Because hashCode returns a constant and equals checks
 * the exact class plus the hash, any two instances are equal and hash alike.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

public class EmptyMyNewsByTimeItem extends MyNewsByTimeItem {

    @Override
    public int hashCode() {
        return "empty".hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;

        if (this == o) {

        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            EmptyMyNewsByTimeItem that = (EmptyMyNewsByTimeItem) o;

            if (hashCode() != that.hashCode()) {
                equal = false;
            }
        }

        return equal;

    }
}
