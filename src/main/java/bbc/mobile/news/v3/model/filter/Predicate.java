package bbc.mobile.news.v3.model.filter;

/**
 * Predicate for a boolean result of an element.
 *
 * @param <T>
 *            Predicate type
 */
public interface Predicate<T> {

	/**
	 * Applies the predicate to the element.
	 *
	 * @param element
	 *            The element to apply the predicate to
	 *
	 * @return True if the element matches the predicate
	 */
	boolean apply(T element);
}
