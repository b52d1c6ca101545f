/*
 * Holds a newstream's id, last-update time, counter name and advertising flag, none of which
 * change after construction. The constructor rejects a null id or counter name, and equals,
 * hashCode and toString use all four properties, so two instances with the same values are equal
 * and hash alike.
 */
package bbc.mobile.news.v3.item.newstream;

abstract class $AutoValue_NewstreamMeta extends NewstreamMeta {

  private final String newstreamId;
  private final long lastUpdated;
  private final String counterName;
  private final boolean advertisingAllowed;

  $AutoValue_NewstreamMeta(
      String newstreamId,
      long lastUpdated,
      String counterName,
      boolean advertisingAllowed) {
    // Only the two String properties are checked; lastUpdated and advertisingAllowed are
    // primitives and cannot be null.
    if (newstreamId == null) {
      throw new NullPointerException("Null newstreamId");
    }
    this.newstreamId = newstreamId;
    this.lastUpdated = lastUpdated;
    if (counterName == null) {
      throw new NullPointerException("Null counterName");
    }
    this.counterName = counterName;
    this.advertisingAllowed = advertisingAllowed;
  }

  @Override
  public String getNewstreamId() {
    return newstreamId;
  }

  @Override
  public long getLastUpdated() {
    return lastUpdated;
  }

  @Override
  public String getCounterName() {
    return counterName;
  }

  @Override
  public boolean isAdvertisingAllowed() {
    return advertisingAllowed;
  }

  @Override
  public String toString() {
    return "NewstreamMeta{"
        + "newstreamId=" + newstreamId + ", "
        + "lastUpdated=" + lastUpdated + ", "
        + "counterName=" + counterName + ", "
        + "advertisingAllowed=" + advertisingAllowed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other object through the NewstreamMeta getters, so any NewstreamMeta with the same
    // four values is equal, whatever its concrete class.
    if (o instanceof NewstreamMeta) {
      NewstreamMeta that = (NewstreamMeta) o;
      return (this.newstreamId.equals(that.getNewstreamId()))
           && (this.lastUpdated == that.getLastUpdated())
           && (this.counterName.equals(that.getCounterName()))
           && (this.advertisingAllowed == that.isAdvertisingAllowed());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each property is folded in by multiplying by 1000003 and then XOR-ing its hash. The long is
    // reduced to an int by XOR-ing its high and low 32 bits. The boolean adds 1231 or 1237, the
    // values Boolean.hashCode uses.
    h *= 1000003;
    h ^= this.newstreamId.hashCode();
    h *= 1000003;
    h ^= (int) ((this.lastUpdated >>> 32) ^ this.lastUpdated);
    h *= 1000003;
    h ^= this.counterName.hashCode();
    h *= 1000003;
    h ^= this.advertisingAllowed ? 1231 : 1237;
    return h;
  }
}
