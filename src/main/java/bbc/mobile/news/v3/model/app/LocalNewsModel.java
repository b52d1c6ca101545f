/*
 * Immutable location entry with a name, an id and coordinates, whose identity for equality and
 * hashing is the id alone.
 */
package bbc.mobile.news.v3.model.app;

public class LocalNewsModel {

    public final String name;
    public final String id;
    public final double lat;
    public final double longi;

    public LocalNewsModel(String name, String id, double lat, double longi) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.longi = longi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalNewsModel that = (LocalNewsModel) o;

        // Two models are equal when both ids are null or the ids match, whatever their names or
        // coordinates. hashCode agrees with this by hashing only the id, with 0 for null.
        return id == null && that.id == null || id != null && id.equals(that.id);
    }

    @Override
    public String toString() {
        // %f prints each coordinate with six decimals, formatted in the default locale.
        return String.format("%s, %s, %f, %f", name, id, lat, longi);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
