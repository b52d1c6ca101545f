package bbc.mobile.news.v3.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The actions a screen hands to its modules and views, looked up by their class. A module asks
 * for the kind of actions it needs (for example {@link ItemActions}) and gets the one registered.
 */
public class ActionCollection {

    private final List<Object> actions;

    private ActionCollection(List<Object> actions) {
        this.actions = Collections.unmodifiableList(actions);
    }

    /**
     * Returns the first registered action that is an instance of the type, or null when none is.
     */
    public <T> T get(Class<T> type) {
        for (Object action : actions) {
            if (type.isInstance(action)) {
                return type.cast(action);
            }
        }
        return null;
    }

    public static class Builder {
        private final List<Object> actions = new ArrayList<>();

        public static Builder create() {
            return new Builder();
        }

        public Builder add(Object action) {
            actions.add(action);
            return this;
        }

        public ActionCollection build() {
            return new ActionCollection(new ArrayList<>(actions));
        }
    }
}
