/*
 * Marks the MPU advert row of the by-time list. With a constant hash and an exact-class check in
 * equals, any two instances are equal and can stand for the same single row.
 */
package bbc.mobile.news.v3.fragments.mynews.time.adapters.items;

public class MpuAdMyNewsByTimeItem extends MyNewsByTimeItem {

    @Override
    public int hashCode() {
        return "mpu_ad".hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;

        if (this == o) {

        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            MpuAdMyNewsByTimeItem that = (MpuAdMyNewsByTimeItem) o;

            if (hashCode() != that.hashCode()) {
                equal = false;
            }
        }

        return equal;
    }
}
