/*
 * Single-method contract that reports whether a value passes a check.
 */
package bbc.mobile.news.v3.common.fetchers.internal.validators;

public interface StaticFileValidator<T> {

    boolean isValid(T t);
}
