package bbc.mobile.news.v3.model.filter;

import bbc.mobile.news.v3.common.layout.model.ModuleFilter;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FinderUtils {

	/**
	 * Passing this as the offset also skips offsetting, because only positive offsets apply.
	 */
	public static final int UNLIMITED = -1;

	/**
	 * Finds elements in an iterable that match a predicate, unlimited in size.
	 *
	 * @param iterable List to search
	 * @param predicate Predicate or filter to determine element inclusion
	 * @return List of elements from the iterable that matched the predicate
	 */
	public static <T> List<T> findIn(Iterable<T> iterable, Predicate<T> predicate) {
		return findIn(iterable, predicate, UNLIMITED, UNLIMITED);
	}

	/**
	 * Finds elements in a List of RelationModels that matches the predicate. If any
	 * sub filters exist for this filter, they are evaluated first, in succession,
	 * until one of them resolves an item (returns an item which passes the predicate).
	 * If none of them does, the filter itself is applied.
	 *
	 * @param iterable List to search
	 * @param predicate Predicate or filter to determine element inclusion
	 * @return List of elements from the iterable that matched the predicate
	 */
	public static List<RelationModel> findIn(List<RelationModel> iterable, ModuleFilter predicate) {
		List<RelationModel> subResult = null;

		// Sub filters are tried in order and the first non-empty result wins. If none finds
		// anything, the parent filter is used.
		if (predicate != null && predicate.getSubFilters() != null && predicate.getSubFilters().size() > 0) {
			for(ModuleFilter subFilter: predicate.getSubFilters()) {
				subResult = findIn(iterable, new RelationModel.RelationFilter(subFilter), subFilter.getLimit(), subFilter.getOffset());

				if (subResult != null && subResult.size() > 0) {
					return subResult;
				}
			}
		}

		// A null predicate gives an empty list, because RelationFilter rejects everything when its
		// filter is null.
		subResult = findIn(iterable, new RelationModel.RelationFilter(predicate), predicate != null ? predicate.getLimit() : UNLIMITED, predicate != null ? predicate.getOffset() : UNLIMITED);

		return subResult;
	}

	/**
	 * Finds elements in an iterable that match a predicate, within a limit and an offset.
	 *
	 * @param iterable List to search
	 * @param predicate Predicate or filter to determine element inclusion
	 * @param limit Limit on the number of elements to return
	 * @param offset Offset for list item following which results will be obtained
	 * @return List of elements from the iterable that matched the predicate
	 */
	public static <T> List<T> findIn(Iterable<T> iterable, Predicate<T> predicate, int limit, int offset) {
		List<T> result = new ArrayList<T>();
		if (iterable != null) {
			for (T element : iterable) {
				if (predicate.apply(element)) {
					result.add(element);
				}
			}
		}

		// Comparator predicates sort the matches before offset and limit apply, so paging works on
		// the sorted order.
		if (predicate instanceof Comparator) {
			Collections.sort(result, (Comparator<T>)predicate);
		}

		if (offset > 0) {
			// Example: with 5 matches, offset 2 and limit 2, items 2 and 3 are returned. An offset
			// past the end gives an empty list.
			List<T> offsetResult = new ArrayList<T>(result.subList(Math.min(result.size(), offset), result.size()));
			result = offsetResult;
		}

		// A limit returns a subList view of the result list.
		return limit != UNLIMITED ? result.subList(0, Math.min(limit, result.size())) : result;
	}

	/**
	 * Finds the first element in an iterable that matches a predicate.
	 *
	 * @param iterable List to search
	 * @param predicate Predicate or filter to determine element inclusion
	 * @return First element from the iterable that matched the predicate
	 */
	public static <T> T findFirst(Iterable<T> iterable, Predicate<T> predicate) {
		// With a comparator predicate this is the first match after sorting, not the first in
		// iteration order.
		List<T> foundElements = findIn(iterable, predicate, 1, 0);
		if (foundElements.size() == 1) {
			return foundElements.get(0);
		}

		return null;
	}

	/**
	 * Simple one-pass max operation for any comparator, returns the greatest of the values, or null if a list is empty.
	 *
	 * @param iterable List to search
	 * @param comparator the comparator to use in the search
	 * @return the largest of the values in the list, or null if the list is empty
	 */
	public static <T> T findMax(Iterable<T> iterable, Comparator<T> comparator) {
		T result = null;
		if (iterable != null) {
			for (T element : iterable) {
				// The first comparison has result still null, so the comparator must accept null
				// as its second argument.
				if (comparator.compare(element, result) > 0) {
					result = element;
				}
			}
		}

		return result;
	}
}
