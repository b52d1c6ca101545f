/*
 * Turns text, given whole or as a Reader, into a value of type T; both methods may throw any
 * exception.
 */
package bbc.mobile.news.v3.common.fetchers.internal.extractor;

import java.io.Reader;

public interface Extractor<T> {

    T extractFromString(String string) throws Exception;

    T extractFromReader(Reader reader) throws Exception;
}
