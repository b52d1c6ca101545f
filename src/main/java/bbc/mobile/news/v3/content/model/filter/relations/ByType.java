/*
 * Predicate that matches objects whose getType() equals the type field; apply casts its argument
 * to GetType, and null never matches.
 */
package bbc.mobile.news.v3.content.model.filter.relations;

import bbc.mobile.news.v3.model.filter.Predicate;

public class ByType<T extends GetType> implements Predicate {

    /**
     * Not assigned here; it must be set before apply or matchesType is called.
     */
    protected String type;

    @Override
    public boolean apply(Object value) {
        return matchesType((GetType) value);
    }

    public boolean matchesType(GetType data) {
        if (data == null) {
            return false;
        }

        return type.equals(data.getType());
    }
}
