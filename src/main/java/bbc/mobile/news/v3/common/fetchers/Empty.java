/*
 * Supplies one shared Empty instance through empty(); nothing else can construct another.
 */
package bbc.mobile.news.v3.common.fetchers;

public class Empty {
    private static Empty sEmpty = new Empty();

    public static Empty empty() {
        return sEmpty;
    }

    private Empty() { }

}
