/*
 * Immutable id and name pair whose equality and hash both use the two fields.
 */
package bbc.mobile.news.v3.model.app;

import bbc.mobile.news.v3.common.util.Objects;

public class MetricsModel {
    public final String name;
    public final String id;

    public MetricsModel(String id, String name) {
        this.name = name;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both name and id match, and the other object may be a subclass instance.
        // A null name or id on this object throws NullPointerException.
        return o != null && o instanceof MetricsModel
                ? this.name.equals(((MetricsModel) o).name) && this.id.equals(((MetricsModel) o).id)
                : false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name, id);
    }
}
