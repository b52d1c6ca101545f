package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

public class CopyrightMyNewsByTimeItem extends MyNewsByTimeItem {

    @Override
    public int hashCode() {
        return "copyright".hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;

        if (this == o) {

        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            CopyrightMyNewsByTimeItem that = (CopyrightMyNewsByTimeItem) o;

            if (hashCode() != that.hashCode()) {
                equal = false;
            }
        }

        return equal;

    }
}
