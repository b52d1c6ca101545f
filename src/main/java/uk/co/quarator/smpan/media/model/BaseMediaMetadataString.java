/*
 * Holds one optional metadata string for subclasses, giving them value equality and reading a null
 * value as an empty string in toString.
 */
package uk.co.quarator.smpan.media.model;

abstract class BaseMediaMetadataString {
    private final String value;

    public BaseMediaMetadataString(String metaData) {
        value = metaData;
    }

    @Override
    public final String toString() {
        return value == null ? "" : value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps two different subclasses that hold
        // the same text unequal.
        if (o == null || getClass() != o.getClass()) return false;

        BaseMediaMetadataString that = (BaseMediaMetadataString) o;

        return !(value != null ? !value.equals(that.value) : that.value != null);

    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
