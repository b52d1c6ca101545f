/*
 * Marks the one banner-advert row of the by-time list. hashCode is a fixed string hash, and equals
 * accepts only this exact class with a matching hash, so any two instances are equal.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

public class BannerAdMyNewsByTimeItem extends MyNewsByTimeItem {

    @Override
    public int hashCode() {
        return "banner_ad".hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;

        if (this == o) {

        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            BannerAdMyNewsByTimeItem that = (BannerAdMyNewsByTimeItem) o;

            if (hashCode() != that.hashCode()) {
                equal = false;
            }
        }

        return equal;

    }
}
